// Stand-in for the map SDK's route-search classes that are not in the tree: RouteSearchPoint,
// RouteSearchOptions with PedestrianRouteSearchOptions, RouteEditorRouteParams, RouterType, RouteIndex,
// RouteEditorRoutesInfo and the route's point attribute (GeoPointRouteAttribute, GeoPointRouteEntry), whose
// functions stay external and are answered by the engine stand-in.
package ru.alneria.sdk.routing

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/** A point a route starts at, ends at or passes. */
data class RouteSearchPoint(
    val coordinates: GeoPoint,
    val course: Bearing? = null,
    val objectId: DgisObjectId? = null,
    val levelId: LevelId? = null,
)

/** Options of a walking route. */
class PedestrianRouteSearchOptions

/** How a route is searched: here, on foot. */
data class RouteSearchOptions(val pedestrian: PedestrianRouteSearchOptions) {
    val isCar: Boolean
        get() = false

    val isTruck: Boolean
        get() = false

    val isPedestrian: Boolean
        get() = true
}

/** Where a RouteEditor's routes go and how they are searched. */
data class RouteEditorRouteParams(
    val startPoint: RouteSearchPoint,
    val finishPoint: RouteSearchPoint,
    val routeSearchOptions: RouteSearchOptions,
    val intermediatePoints: List<RouteSearchPoint> = emptyList(),
)

/** Which router a TrafficRouter asks. */
enum class RouterType { HYBRID }

/** Index of a route among the routes a RouteEditor found. */
data class RouteIndex(val value: Long = 0L)

/** The routes a RouteEditor found for its params. */
data class RouteEditorRoutesInfo(val routes: List<TrafficRoute>)

/** A point of the route's line at a distance from its start. */
data class GeoPointRouteEntry(val point: RoutePoint, val value: GeoPoint)

/** The points of a route's line (or its intermediate points) and the length of the route. */
class GeoPointRouteAttribute(handle: Long) : NativeObject(handle) {
    val length: RouteDistance
        get() = _length()

    val entries: List<GeoPointRouteEntry>
        get() = _entries()

    private external fun _length(): RouteDistance
    private external fun _entries(): List<GeoPointRouteEntry>
}
