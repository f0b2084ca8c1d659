/*
 * Joins a route, its traffic data and its toll payment details behind one native handle. Each
 * property reads fresh from native code. The companion lets a route be rebuilt from packed
 * navigation state.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.navigation.PackedNavigationState

class TrafficRoute(handle: Long) : NativeObject(handle) {
    private external fun _route(): Route
    val route: Route
        get() = _route()
    private external fun _traffic(): Traffic
    val traffic: Traffic
        get() = _traffic()
    private external fun _routeTollPaymentInfos(): List<RouteTollPaymentInfo>
    val routeTollPaymentInfos: List<RouteTollPaymentInfo>
        get() = _routeTollPaymentInfos()
    companion object {
        @JvmStatic
        external fun fromNavigationState(state: PackedNavigationState, context: Context): TrafficRoute
    }
}
