/*
 * Coroutine effect that starts location updates and asks for the current position when location
 * permission is granted. It reads the status from a LocationPermissionState. It also needs a
 * non-null LocationTracker that itself reports hasLocationPermission. It passes a StateUpdater,
 * which wraps the loading MutableState, as the callback for the location request. It runs in one
 * pass without suspending and returns Unit.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableState;

import app.effects.LocationPermissionState;
import app.effects.LocationPermissionStateKt;
import app.location.LocationTracker;
import app.media.layout.AppSpacing;
import app.profile.StateUpdater;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DetailRetryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationTracker controller;
    public final MutableState<Boolean> loadingState;
    public final LocationPermissionState source;

    public DetailRetryEffect(LocationPermissionState source, LocationTracker controller, MutableState<Boolean> loadingState, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.controller = controller;
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DetailRetryEffect(this.source, this.controller, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetailRetryEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The status is read when the effect runs, not when it is built, because getStatus is
        // called here on the held permission state.
        if (LocationPermissionStateKt.isGranted(this.source.getStatus())) {
            LocationTracker controller = this.controller;
            // The permission state and the tracker must both agree. A null controller, or a
            // tracker that denies permission, means nothing is started and the loading state is
            // not touched.
            if (controller != null && controller.hasLocationPermission()) {
                // Updates are started before the one-off current-location request, and both go to
                // the same tracker.
                controller.startUpdates();
                // The StateUpdater here differs from the one in NetworkRetryEffect only in its
                // second argument.
                controller.requestCurrentLocation(new StateUpdater(this.loadingState, 13));
            }
        }
        return Unit.INSTANCE;
    }
}
