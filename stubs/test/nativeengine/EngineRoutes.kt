// Stand-in for the map SDK's native engine, part 3: routes. The stand-in has no road network, so a walking
// route runs straight from point to point (start, intermediate points, finish); its length is the sum of the
// great-circle distances between them (CoordinatesGlobal). RouteShadows.kt hands TrafficRouter, RouteEditor,
// RouteEditorSource, RouteMapObject and the route classes to it.
package nativeengine

import kotlin.math.roundToLong
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.coordinates.CoordinatesGlobal
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteEditorRouteParams
import ru.alneria.sdk.routing.RouteEditorRoutesInfo
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.RouterType
import ru.alneria.sdk.routing.TrafficRoute

/** Finds routes: one straight route through the points, whatever the router type and options. */
class EngineRouter(val type: RouterType = RouterType.HYBRID) {
    fun findRoute(start: RouteSearchPoint, finish: RouteSearchPoint, intermediatePoints: List<RouteSearchPoint>): EngineRoute =
        EngineRoute((listOf(start) + intermediatePoints + finish).map { it.coordinates })
}

/** A route along [points]; each point of its line is at the great-circle distance along it from the start. */
class EngineRoute(val points: List<GeoPoint>) {
    val geometry: List<GeoPointRouteEntry> = buildList {
        var meters = 0.0
        points.forEachIndexed { index, point ->
            if (index > 0) meters += CoordinatesGlobal.`$calculateDistance`(points[index - 1], point)
            add(GeoPointRouteEntry(RoutePoint(RouteDistance((meters * 1000).roundToLong())), point))
        }
    }

    val length: RouteDistance = geometry.lastOrNull()?.point?.distance ?: RouteDistance(0)

    /** The points the route passes between its start and finish. */
    val intermediatePoints: List<GeoPointRouteEntry> = geometry.drop(1).dropLast(1)
}

/** A list of a route's points, as a GeoPointRouteAttribute reads it. */
class EngineRouteAttribute(val route: EngineRoute, val entries: List<GeoPointRouteEntry>)

/** Builds the routes of its params at once and keeps which one is active. */
class EngineRouteEditor(private val router: EngineRouter) {
    val routes = mutableListOf<EngineRoute>()
    val routesInfo = MutableStatefulChannel(RouteEditorRoutesInfo(emptyList()))
    val activeIndex = MutableStatefulChannel(RouteIndex(0))

    fun setParams(params: RouteEditorRouteParams) {
        routes.clear()
        routes += router.findRoute(params.startPoint, params.finishPoint, params.intermediatePoints)
        activeIndex.value = RouteIndex(0)
        routesInfo.value = RouteEditorRoutesInfo(routes.map { TrafficRoute(Handles.add(it)) })
    }
}

/** Draws the routes of an editor: all of them, or only the active one; none while routes are hidden. */
class EngineRouteSource(val editor: EngineRouteEditor) {
    var routesVisible = true
    var onlyActiveRoute = false

    fun objects(): List<EngineRouteObject> {
        if (!routesVisible) return emptyList()
        val active = editor.activeIndex.value.value
        return editor.routes.mapIndexedNotNull { index, route ->
            EngineRouteObject(route, index.toLong(), index.toLong() == active)
                .takeIf { it.active || !onlyActiveRoute }
        }
    }
}

/** A route drawn by a route source. */
class EngineRouteObject(val route: EngineRoute, val index: Long, val active: Boolean) : EngineMapObject() {
    override val geoPoint: GeoPoint
        get() = route.points.first()

    override fun iconSize(density: Float): Pair<Float, Float> = 0f to 0f
}
