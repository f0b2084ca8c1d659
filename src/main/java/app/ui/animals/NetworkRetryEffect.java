/*
 * Coroutine effect that starts location updates and requests the current position, but only when
 * the permission state reports a granted status. It also needs a non-null LocationTracker that
 * confirms hasLocationPermission. The location request gets a StateUpdater that wraps the loading
 * MutableState. The body runs once without suspending and returns Unit.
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

public final class NetworkRetryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationTracker controller;
    public final MutableState<Boolean> loadingState;
    public final LocationPermissionState source;

    public NetworkRetryEffect(LocationPermissionState source, LocationTracker controller, MutableState<Boolean> loadingState, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.controller = controller;
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NetworkRetryEffect(this.source, this.controller, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkRetryEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The status is fetched here, when the effect runs, so a permission granted after
        // construction still counts.
        if (LocationPermissionStateKt.isGranted(this.source.getStatus())) {
            LocationTracker controller = this.controller;
            // If the tracker is null or reports no permission, nothing is started and the loading
            // state is not touched, even when the status is granted.
            if (controller != null && controller.hasLocationPermission()) {
                // startUpdates runs before requestCurrentLocation, and both calls go to the same
                // tracker.
                controller.startUpdates();
                // The StateUpdater here differs from the one in DetailRetryEffect only in its
                // second argument.
                controller.requestCurrentLocation(new StateUpdater(this.loadingState, 10));
            }
        }
        return Unit.INSTANCE;
    }
}
