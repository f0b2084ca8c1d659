/*
 * Coroutine body that decides, once per launch, whether the user has reached a map point and, if
 * so, sets a shared arrival flag. Arrival counts when the route navigator already reports ARRIVED,
 * or when the given location lies within an accuracy-based radius of the target. Either test
 * matters only while the navigating flag is true. The flag is only ever set to true here and never
 * cleared, so resetting it is up to whoever owns that state.
 */
package app.ui.routes;

import android.location.Location;

import androidx.compose.runtime.MutableState;

import com.renmefen.app.ui.screens.map.models.MapPoint;

import kotlin.Unit;

import kotlin.ResultKt;
import app.util.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ArrivalChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> arrivedState;
    public final MutableState<Boolean> navigating;
    public final Location location;
    public final RouteNavigator routeController;
    public final MapPoint target;

    /**
     * Captures the target, the latest location and both state holders. The target and the location
     * may each be null, and invokeSuspend checks both.
     */
    public ArrivalChecker(MapPoint mapPoint, Location location, RouteNavigator routeController, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.target = mapPoint;
        this.location = location;
        this.routeController = routeController;
        this.navigating = mutableState;
        this.arrivedState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new launch gets a fresh instance carrying the same captured values.
        return new ArrivalChecker(this.target, this.location, this.routeController, this.navigating, this.arrivedState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ArrivalChecker) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MapPoint mapPoint = this.target;
        // Without a target there is nothing to compare, so neither test runs and the flag is left
        // as it is.
        if (mapPoint == null) {
            return Unit.INSTANCE;
        }
        boolean arrived = (NavigationState) this.routeController.getNavigationState().getValue() == NavigationState.ARRIVED;
        boolean withinRadius = false;
        Location location = this.location;
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double latitude2 = mapPoint.getLatitude();
            double longitude2 = mapPoint.getLongitude();
            float[] fArr = new float[1];
            // distanceBetween writes the distance in metres into the first array slot. With a
            // reported accuracy of 12 m the radius is 12, so a point 10 m away counts as reached;
            // with no accuracy reported the radius is 8.
            Location.distanceBetween(latitude, longitude, latitude2, longitude2, fArr);
            // The arrival radius follows the reported accuracy, kept between 8 and 15 metres
            if (fArr[0] <= (location.hasAccuracy() ? AppUtils.coerceInFloat(location.getAccuracy(), 8.0f, 15.0f) : 8.0f)) {
                withinRadius = true;
            }
        }
        if (this.navigating.getValue().booleanValue() && (arrived || withinRadius)) {
            // Writes only while the flag is still false, so a repeated check after arrival leaves
            // the state unchanged.
            if (!this.arrivedState.getValue().booleanValue()) {
                this.arrivedState.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
