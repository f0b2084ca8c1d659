/*
 * Coroutine body that starts location tracking when permission is held and asks for it otherwise.
 * With permission it starts the tracker's updates and requests a one-off current fix, whose result
 * a StateUpdater writes into the shared location state. Without permission it only launches the
 * permission request and starts no tracking in that run.
 */
package app.ui.routes;

import android.location.Location;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.ResultKt;
import app.effects.LocationPermissionState;
import app.effects.LocationPermissionStateKt;
import app.location.LocationTracker;
import app.media.layout.AppSpacing;
import app.profile.StateUpdater;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MapViewRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationPermissionState permissionState;
    public final LocationTracker locationTracker;
    public final MutableState<Location> locationState;

    /**
     * The tracker may be null, in which case a granted permission leads to no action at all.
     */
    public MapViewRefresher(LocationPermissionState locationPermissionState, LocationTracker locationTracker, MutableState<Location> mutableState, Continuation continuation) {
        super(2, continuation);
        this.permissionState = locationPermissionState;
        this.locationTracker = locationTracker;
        this.locationState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapViewRefresher(this.permissionState, this.locationTracker, this.locationState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MapViewRefresher) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (LocationPermissionStateKt.isGranted(this.permissionState.getStatus())) {
            LocationTracker locationTracker = this.locationTracker;
            if (locationTracker != null) {
                // Each launch with permission repeats both calls, whatever the tracker was already
                // doing.
                locationTracker.startUpdates();
                locationTracker.requestCurrentLocation(new StateUpdater(this.locationState, 8));
            }
        } else {
            this.permissionState.launchPermissionRequest();
        }
        return Unit.INSTANCE;
    }
}
