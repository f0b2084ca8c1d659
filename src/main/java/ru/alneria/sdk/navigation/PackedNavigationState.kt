/*
 * Wraps a native navigation state snapshot: each property reads and writes the native object
 * through a private external getter and setter pair, and no value is kept in Kotlin. Snapshots
 * come from of, fromModel or fromBytes, and toBytes turns one into bytes for fromBytes.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * The snapshot of the navigation state that can be serialized and restored.
 */
class PackedNavigationState internal constructor(ptr: Long) : NativeObject(ptr) {
    /**
     * Current state of a navigation.
     */
    var state: State
        get() = _state()
        set(value) {
            // Written to the native object at once; the next read of state comes from native code,
            // not from a Kotlin field.
            _setState(value)
        }

    /**
     * Route search options. [RouteSearchOptions].
     */
    var routeSearchOptions: RouteSearchOptions?
        get() = _routeSearchOptions()
        set(options) {
            _setRouteSearchOptions(options)
        }

    /**
     * Route search finish point.
     */
    var finishPoint: RouteSearchPoint?
        get() = _finishPoint()
        set(point) {
            _setFinishPoint(point)
        }

    /**
     * Traffic route.
     */
    var trafficRoute: TrafficRoute
        get() = _trafficRoute()
        set(value) {
            _setTrafficRoute(value)
        }

    /**
     * Current position along the traffic route.
     */
    var routePosition: RoutePoint?
        get() = _routePosition()
        set(point) {
            _setRoutePosition(point)
        }

    /**
     * Serializes data to byte array.
     */
    external fun toBytes(): ByteArray

    /**
     * Only the route is required by of; options, finish point and position default to null and
     * state to DISABLED, but without JvmOverloads Java callers must pass every argument.
     */
    companion object {
        @JvmStatic
        external fun of(
                route: TrafficRoute,
                routeSearchOptions: RouteSearchOptions? = null,
                routeFinishPoint: RouteSearchPoint? = null,
                routePosition: RoutePoint? = null,
                state: State = State.DISABLED
        ): PackedNavigationState

        /**
         * Deserializes the data.
         */
        @JvmStatic
        external fun fromBytes(bytes: ByteArray): PackedNavigationState

        /**
         * Builds a snapshot from an existing Model rather than from separate route parts.
         */
        @JvmStatic
        external fun fromModel(model: Model): PackedNavigationState
    }

    /**
     * The nullable return types match the nullable properties; state and trafficRoute are the only
     * non-null ones.
     */
    private external fun _state(): State
    private external fun _routeSearchOptions(): RouteSearchOptions?
    private external fun _finishPoint(): RouteSearchPoint?
    private external fun _trafficRoute(): TrafficRoute
    private external fun _routePosition(): RoutePoint?

    private external fun _setState(state: State)
    private external fun _setRouteSearchOptions(routeSearchOptions: RouteSearchOptions?)
    private external fun _setFinishPoint(finishPoint: RouteSearchPoint?)
    private external fun _setTrafficRoute(trafficRoute: TrafficRoute)
    private external fun _setRoutePosition(routePosition: RoutePoint?)
}
