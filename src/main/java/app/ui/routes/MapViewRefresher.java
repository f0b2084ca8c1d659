package app.ui.routes;

import android.location.Location;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import results.ResultUtils;
import app.effects.LocationPermissionState;
import app.effects.LocationPermissionStateKt;
import app.location.LocationTracker;
import app.media.layout.AppSpacing;
import app.profile.StateUpdater;
import functions.Function2;
import scopes.CoroutineScope;
import continuations.Continuation;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;

/**
 * Starts location tracking when permission is held, and asks for it otherwise.
 */
public final class MapViewRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LocationPermissionState permissionState;
    public final LocationTracker locationTracker;
    public final MutableState<Location> locationState;

    public MapViewRefresher(LocationPermissionState locationPermissionState, LocationTracker locationTracker, MutableState<Location> mutableState, Continuation<? super MapViewRefresher> continuation) {
        super(2, continuation);
        this.permissionState = locationPermissionState;
        this.locationTracker = locationTracker;
        this.locationState = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new MapViewRefresher(this.permissionState, this.locationTracker, this.locationState, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MapViewRefresher) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // With permission, updates start and a one-off current-location request writes into
        // locationState. A null tracker does nothing.
        if (LocationPermissionStateKt.isGranted(this.permissionState.getStatus())) {
            LocationTracker locationTracker = this.locationTracker;
            if (locationTracker != null) {
                locationTracker.startUpdates();
                locationTracker.requestCurrentLocation(new StateUpdater(this.locationState, 8));
            }
        } else {
            // Without permission, only the request is launched. Tracking starts only when this
            // effect runs again after the grant.
            this.permissionState.launchPermissionRequest();
        }
        return Unit.INSTANCE;
    }
}
