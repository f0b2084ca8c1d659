/*
 * Coroutine effect that sets locationAvailable to FALSE whenever a user location is already
 * stored. Both values are MutableState objects supplied by the caller. The location is read when
 * the effect runs, not when it is built, and the body finishes in one pass without suspending.
 */
package app.ui.animals;

import android.location.Location;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LocationResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> $locationAvailable$delegate;
    public final MutableState<Location> $userLocation$delegate;

    public LocationResetEffect(MutableState<Location> mutableState, MutableState<Boolean> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$userLocation$delegate = mutableState;
        this.$locationAvailable$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationResetEffect(this.$userLocation$delegate, this.$locationAvailable$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationResetEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Only a non-null location causes a write. If a location is present and the flag is true,
        // the flag becomes false. If the location is null, the flag keeps whatever value it had.
        if (((Location) this.$userLocation$delegate.getValue()) != null) {
            this.$locationAvailable$delegate.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
