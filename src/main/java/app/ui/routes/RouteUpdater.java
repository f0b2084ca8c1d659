/*
 * Coroutine body that starts or stops routing from the current location to a destination, with the
 * routeRequested flag carried between launches. When inactive it clears any route and resets the
 * flag. When active, the first launch only sets the flag; a later launch that has a map, a
 * destination and a location starts the route if none is running.
 */
package app.ui.routes;

import android.location.Location;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.renmefen.app.ui.screens.map.models.MapPoint;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.alneria.sdk.coordinates.GeoPointExtraKt;
import ru.alneria.sdk.map.Map;
import ru.alneria.sdk.routing.RouteSearchPoint;

public final class RouteUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean active;
    public final MapPoint destination;
    public final Location location;
    public final RouteNavigator routeController;
    public final MutableState<Boolean> routeRequested;
    public final State<Map> mapState;

    public RouteUpdater(boolean z, RouteNavigator routeController, MapPoint mapPoint, Location location, MutableState<Boolean> mutableState, State<Map> state, Continuation continuation) {
        super(2, continuation);
        this.active = z;
        this.routeController = routeController;
        this.destination = mapPoint;
        this.location = location;
        this.routeRequested = mutableState;
        this.mapState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RouteUpdater(this.active, this.routeController, this.destination, this.location, this.routeRequested, this.mapState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RouteUpdater) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Clears only if a route was requested or an editor still exists, so an idle screen does
        // not call clear on every launch.
        if (!this.active) {
            if (this.routeRequested.getValue().booleanValue() || this.routeController.getRouteEditor() != null) {
                this.routeController.clear();
                this.routeRequested.setValue(Boolean.FALSE);
            }
            return Unit.INSTANCE;
        }
        // The first active launch returns right after setting the flag, and the route itself
        // starts on a later launch.
        if (!this.routeRequested.getValue().booleanValue()) {
            this.routeRequested.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        Map map = this.mapState.getValue();
        if (map == null) {
            return Unit.INSTANCE;
        }
        MapPoint mapPoint = this.destination;
        if (mapPoint == null) {
            return Unit.INSTANCE;
        }
        Location location = this.location;
        if (location == null) {
            return Unit.INSTANCE;
        }
        // Example: launch 1 while active sets the flag. Launch 2 with a location starts a route
        // from that fix to the destination. Launch 3 with a new location finds an editor and does
        // nothing, so the route is not rebuilt on each location update.
        if (this.routeRequested.getValue().booleanValue() && this.routeController.getRouteEditor() == null) {
            this.routeController.startRoute(map, new RouteSearchPoint(GeoPointExtraKt.GeoPoint(location.getLatitude(), location.getLongitude()), null, null, null), new RouteSearchPoint(GeoPointExtraKt.GeoPoint(mapPoint.getLatitude(), mapPoint.getLongitude()), null, null, null));
        }
        return Unit.INSTANCE;
    }
}
