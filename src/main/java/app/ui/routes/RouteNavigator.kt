/*
 * Owns one pedestrian route session on a map. startRoute builds a route editor and its map source,
 * attaches the source and publishes progress through Compose states, while clear detaches the
 * source and resets everything. The plain fields routeEditor, routeEditorSource and map hold the
 * live session, and NavigationCameraAction reads routeEditor to tell whether a route is active.
 * startRoute calls clear first, so a previous source is detached before a new one is added. Any
 * exception during setup runs clear again and leaves the state at ERROR.
 */
package app.ui.routes

import androidx.compose.runtime.mutableStateOf
import ru.alneria.sdk.Context
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.RouteEditorSource
import ru.alneria.sdk.routing.PedestrianRouteSearchOptions
import ru.alneria.sdk.routing.RouteEditor
import ru.alneria.sdk.routing.RouteEditorRouteParams
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.RouterType
import ru.alneria.sdk.routing.TrafficRouter

class RouteNavigator(val context: Context) {

    var routeEditor: RouteEditor? = null
    var routeEditorSource: RouteEditorSource? = null
    var map: Map? = null

    /** Текущее состояние навигации (для подписки из Compose). */
    val navigationState = mutableStateOf(NavigationState.IDLE)
    /** Сбрасывается при очистке маршрута. */
    val pendingRoute = mutableStateOf<Any?>(null)
    /** Начальная точка построенного маршрута. */
    val origin = mutableStateOf<LatLon?>(null)

    fun startRoute(map: Map, origin: RouteSearchPoint, destination: RouteSearchPoint) {
        val state = navigationState
        val activeContext = context
        // Clearing first also resets navigationState to IDLE before it becomes SEARCHING.
        clear()

        runCatching {
            val routeEditor =
                RouteEditor(
                    activeContext,
                    TrafficRouter(activeContext, RouterType.HYBRID)
                )
            val source =
                RouteEditorSource(
                    activeContext,
                    routeEditor
                ).apply {
                    setRoutesVisible(true)
                    setShowOnlyActiveRoute(true)
                }

            map.addSource(source)
            // The fields are assigned right after attaching the source, so a failure in the later
            // steps still lets clear remove it from the map.
            this.routeEditor = routeEditor
            routeEditorSource = source
            this.map = map

            state.value = NavigationState.SEARCHING

            val params = RouteEditorRouteParams(
                origin,
                destination,
                RouteSearchOptions(PedestrianRouteSearchOptions())
            )
            routeEditor.setRouteParams(params)
            
            // The origin is kept as plain latitude and longitude values unwrapped from the search
            // point.
            this.origin.value = LatLon(
                origin.coordinates.latitude.value,
                origin.coordinates.longitude.value
            )
            // NAVIGATING is set as soon as setRouteParams returns.
            state.value = NavigationState.NAVIGATING
        }.onFailure {
            // clear sets the state to IDLE, so ERROR must be assigned after it to be the final
            // value.
            clear()
            state.value = NavigationState.ERROR
        }
    }

    fun clear() {
        val currentSource = routeEditorSource
        val currentMap = map

        // Removal needs both the source and the map, and a throw inside it is swallowed so the
        // resets below still run.
        if (currentSource != null && currentMap != null) {
            // Ошибки при удалении источника игнорируются
            runCatching {
                currentMap.removeSource(currentSource)
            }
        }

        // These resets run unconditionally, so calling clear twice leaves the same idle state.
        routeEditor = null
        routeEditorSource = null
        map = null
        pendingRoute.value = null
        origin.value = null
        navigationState.value = NavigationState.IDLE
    }
}
