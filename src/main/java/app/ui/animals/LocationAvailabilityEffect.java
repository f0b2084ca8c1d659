/*
 * Coroutine effect that clears the locationAvailable flag when location permission is not granted.
 * It checks the permission state once per launch and can only write FALSE. A granted status leaves
 * the flag as it was, because nothing here sets it to true. The body runs to completion without
 * suspending.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableState;

import app.effects.LocationPermissionState;
import app.effects.LocationPermissionStateKt;
import app.media.layout.AppSpacing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LocationAvailabilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> $locationAvailable$delegate;
    public final LocationPermissionState $locationPermission;

    public LocationAvailabilityEffect(LocationPermissionState locationPermissionState, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$locationPermission = locationPermissionState;
        this.$locationAvailable$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationAvailabilityEffect(this.$locationPermission, this.$locationAvailable$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationAvailabilityEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The status is fetched when the effect runs, from the held LocationPermissionState. The
        // result therefore reflects permission at launch time, not at construction.
        if (!LocationPermissionStateKt.isGranted(this.$locationPermission.getStatus())) {
            // Composables that read this state recompose after the write. Writing FALSE when the
            // flag is already FALSE leaves the value unchanged.
            this.$locationAvailable$delegate.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
