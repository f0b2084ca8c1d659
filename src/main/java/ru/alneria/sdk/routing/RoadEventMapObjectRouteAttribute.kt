/*
 * Wraps a native handle to a route attribute of road event map objects keyed by route point, and
 * forwards every property and query to native functions on each access. Besides the full list,
 * first, last and size, it fetches entries between two points or looks up a nearby entry backward
 * or forward from a point. Those lookups may return null.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class RoadEventMapObjectRouteAttribute internal constructor(handle: Long) : NativeObject(handle) {

    val entries: List<RoadEventMapObjectRouteEntry>
        get() = _entries()

    val first: RoadEventMapObjectRouteEntry
        get() = _first()

    fun isEmpty(): Boolean = _isEmpty()

    val last: RoadEventMapObjectRouteEntry
        get() = _last()

    val size: Long
        get() = _size()

    external fun entries(beginPoint: ru.alneria.sdk.routing.RoutePoint, endPoint: ru.alneria.sdk.routing.RoutePoint): List<RoadEventMapObjectRouteEntry>

    external fun findNearBackward(point: ru.alneria.sdk.routing.RoutePoint): RoadEventMapObjectRouteEntry?

    external fun findNearForward(point: ru.alneria.sdk.routing.RoutePoint): RoadEventMapObjectRouteEntry?

    private external fun _entries(): List<RoadEventMapObjectRouteEntry>

    private external fun _first(): RoadEventMapObjectRouteEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): RoadEventMapObjectRouteEntry

    private external fun _size(): Long

    companion object
}
