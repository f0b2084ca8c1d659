// Stand-in for the map SDK's native engine, part 4: Robolectric shadows that answer the external functions
// of the SDK's routing classes the app's route job reaches (TrafficRouter, RouteEditor, RouteEditorSource,
// RouteMapObject, TrafficRoute, Route, GeoPointRouteAttribute) from the route engine of EngineRoutes.kt.
package nativeengine

import java.util.EnumSet
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.RouteEditorSource
import ru.alneria.sdk.map.RouteMapObject
import ru.alneria.sdk.map.RouteMapObjectCalloutLabelDisplayMode
import ru.alneria.sdk.map.RouteMapObjectCalloutLabelFlag
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.map.RouteMapObjectPermanentDisplayFlag
import ru.alneria.sdk.routing.GeoPointRouteAttribute
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteEditor
import ru.alneria.sdk.routing.RouteEditorRouteParams
import ru.alneria.sdk.routing.RouteEditorRoutesInfo
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.RouterType
import ru.alneria.sdk.routing.TrafficRoute
import ru.alneria.sdk.routing.TrafficRouter

/**
 * Each shadow answers an SDK routing object's native calls from the engine object stored under
 * that object's handle, which peer() looks up. Every SDK object it returns wraps a newly added
 * handle, so a TrafficRoute from the router, the Route behind it and that route's point attributes
 * all lead back to one EngineRoute. Router options, display flags, callout flags and callout modes
 * are dropped here. What the route source shows therefore depends only on route visibility, the
 * only-active switch and the editor's active index.
 */
@Implements(TrafficRouter::class)
class ShadowTrafficRouter : ShadowNativeObject() {
    @Implementation
    fun findRoute(
        start: RouteSearchPoint, finish: RouteSearchPoint, options: RouteSearchOptions, intermediatePoints: List<RouteSearchPoint>,
    ): Future<List<TrafficRoute>> =
        ReadyFuture(listOf(TrafficRoute(Handles.add(peer<EngineRouter>().findRoute(start, finish, intermediatePoints)))))

    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(context: Context, type: RouterType): Long = Handles.add(EngineRouter(type))
    }
}

@Implements(RouteEditor::class)
class ShadowRouteEditor : ShadowNativeObject() {
    private val editor: EngineRouteEditor
        get() = peer()

    @Implementation
    protected fun _activeRouteIndex(): RouteIndex = editor.activeIndex.value

    @Implementation
    protected fun _activeRouteIndexChannel(): StatefulChannel<RouteIndex> = editor.activeIndex

    @Implementation
    protected fun _routesInfo(): RouteEditorRoutesInfo = editor.routesInfo.value

    @Implementation
    protected fun _routesInfoChannel(): StatefulChannel<RouteEditorRoutesInfo> = editor.routesInfo

    @Implementation
    fun setActiveRouteIndex(routeIndex: RouteIndex) {
        require(routeIndex.value in editor.routes.indices.map { it.toLong() }) { "no route $routeIndex" }
        editor.activeIndex.value = routeIndex
    }

    @Implementation
    fun setRouteParams(params: RouteEditorRouteParams) = editor.setParams(params)

    companion object {
        /** With no router, the editor asks a router of its own. */
        @JvmStatic
        @Implementation
        protected fun _constructor(context: Context, router: TrafficRouter?): Long =
            Handles.add(EngineRouteEditor(router?.let { Handles.peerOf(it) } ?: EngineRouter()))
    }
}

@Implements(RouteEditorSource::class)
class ShadowRouteEditorSource : ShadowNativeObject() {
    private val source: EngineRouteSource
        get() = peer()

    @Implementation
    protected fun _objects(): List<RouteMapObject> = source.objects().map { RouteMapObject(Handles.add(it)) }

    @Implementation
    fun setRoutesVisible(visible: Boolean) {
        source.routesVisible = visible
    }

    @Implementation
    fun setShowOnlyActiveRoute(visible: Boolean) {
        source.onlyActiveRoute = visible
    }

    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(
            context: Context,
            routeEditor: RouteEditor,
            activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?,
            inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?,
        ): Long = Handles.add(EngineRouteSource(Handles.peerOf(routeEditor)))
    }
}

@Implements(RouteMapObject::class)
class ShadowRouteMapObject : ShadowMapObject() {
    private val routeObject: EngineRouteObject
        get() = peer()

    @Implementation
    protected fun _route(): TrafficRoute = TrafficRoute(Handles.add(routeObject.route))

    @Implementation
    protected fun _routeIndex(): RouteIndex = RouteIndex(routeObject.index)

    @Implementation
    protected fun _isActive(): Boolean = routeObject.active
}

@Implements(TrafficRoute::class)
class ShadowTrafficRoute : ShadowNativeObject() {
    @Implementation
    protected fun _route(): Route = Route(Handles.add(peer<EngineRoute>()))
}

@Implements(Route::class)
class ShadowRoute : ShadowNativeObject() {
    private val route: EngineRoute
        get() = peer()

    @Implementation
    protected fun _geometry(): GeoPointRouteAttribute =
        GeoPointRouteAttribute(Handles.add(EngineRouteAttribute(route, route.geometry)))

    @Implementation
    protected fun _intermediatePoints(): GeoPointRouteAttribute =
        GeoPointRouteAttribute(Handles.add(EngineRouteAttribute(route, route.intermediatePoints)))
}

@Implements(GeoPointRouteAttribute::class)
class ShadowGeoPointRouteAttribute : ShadowNativeObject() {
    /** The length of the route the points belong to. */
    @Implementation
    protected fun _length(): RouteDistance = peer<EngineRouteAttribute>().route.length

    @Implementation
    protected fun _entries(): List<GeoPointRouteEntry> = peer<EngineRouteAttribute>().entries
}
