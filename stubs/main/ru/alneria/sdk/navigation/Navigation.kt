// Stand-in for the map SDK's navigation classes that are not in the tree: the navigation manager and its
// model (handles to the engine's navigator; their functions stay external), the base class of the
// navigation controls, the states and messages of navigation, the better-route info, the theme colours
// the navigation views read and a view's position on the screen.
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/** State of the navigator. */
enum class State { DISABLED, ROUTE_SEARCH, NAVIGATION }

/** What the message line of the navigator shows. */
enum class Message { NONE, ROUTE_RESEARCH, BAD_LOCATION }

/**
 * The message for a change of the navigator's state: no position while navigating, or a new route search
 * after navigation had started.
 */
internal fun getMessage(newState: State, oldState: State?, locationError: Boolean): Message = when {
    newState != State.DISABLED && locationError -> Message.BAD_LOCATION
    newState == State.ROUTE_SEARCH && oldState == State.NAVIGATION -> Message.ROUTE_RESEARCH
    else -> Message.NONE
}

/** A faster (or other) route the navigator found while driving. */
data class BetterRouteInfo(val trafficRoute: TrafficRoute, val startPoint: RoutePoint)

/** Marks API the SDK's own controls use. */
@RequiresOptIn
annotation class InternalDgisApi

/** The model of a navigation: route, position, state and the navigator's offers. */
class Model(handle: Long) : NativeObject(handle) {
    val state: State
        get() = _state()
    val stateChannel: StatefulChannel<State>
        get() = _stateChannel()
    val locationAvailable: Boolean
        get() = _locationAvailable()
    val locationAvailableChannel: StatefulChannel<Boolean>
        get() = _locationAvailableChannel()
    val locationChannel: StatefulChannel<NavigationLocation?>
        get() = _locationChannel()
    val route: RouteInfo
        get() = _route()
    val routeChannel: StatefulChannel<RouteInfo>
        get() = _routeChannel()
    val routePositionChannel: StatefulChannel<RoutePoint?>
        get() = _routePositionChannel()
    val dynamicRouteInfo: DynamicRouteInfo
        get() = _dynamicRouteInfo()
    val dynamicRouteInfoChannel: StatefulChannel<DynamicRouteInfo>
        get() = _dynamicRouteInfoChannel()
    val exceedingMaxSpeedLimitChannel: StatefulChannel<Boolean>
        get() = _exceedingMaxSpeedLimitChannel()
    val betterRouteChannel: StatefulChannel<BetterRouteInfo?>
        get() = _betterRouteChannel()

    /** Time left to the finish. */
    val duration: Duration?
        get() = _duration()

    external fun betterRouteResponse(response: BetterRouteResponse)

    private external fun _state(): State
    private external fun _stateChannel(): StatefulChannel<State>
    private external fun _locationAvailable(): Boolean
    private external fun _locationAvailableChannel(): StatefulChannel<Boolean>
    private external fun _locationChannel(): StatefulChannel<NavigationLocation?>
    private external fun _route(): RouteInfo
    private external fun _routeChannel(): StatefulChannel<RouteInfo>
    private external fun _routePositionChannel(): StatefulChannel<RoutePoint?>
    private external fun _dynamicRouteInfo(): DynamicRouteInfo
    private external fun _dynamicRouteInfoChannel(): StatefulChannel<DynamicRouteInfo>
    private external fun _exceedingMaxSpeedLimitChannel(): StatefulChannel<Boolean>
    private external fun _betterRouteChannel(): StatefulChannel<BetterRouteInfo?>
    private external fun _duration(): Duration?
}

/** A position of the navigator and the speed over ground there. */
data class NavigationLocation(val location: Location, val groundSpeed: GroundSpeed?)

/** Speed over ground, in metres per second. */
data class GroundSpeed(val value: Float)

/** How the map follows the navigator's position. */
class MapFollowController(handle: Long) : NativeObject(handle) {
    external fun getCameraBehaviour(): CameraBehaviour

    external fun setFollow(follow: Boolean)
}

/** The navigator: its model and the parts that the navigation view attaches to a map. */
class NavigationManager(handle: Long) : NativeObject(handle) {
    val uiModel: Model
        get() = _uiModel()
    val mapManager: MapManager
        get() = _mapManager()
    val mapFollowController: MapFollowController
        get() = _mapFollowController()
    val indoorDetector: IndoorDetector
        get() = _indoorDetector()
    val soundNotificationSettings: SoundNotificationSettings?
        get() = _soundNotificationSettings()

    private external fun _uiModel(): Model
    private external fun _mapManager(): MapManager
    private external fun _mapFollowController(): MapFollowController
    private external fun _indoorDetector(): IndoorDetector
    private external fun _soundNotificationSettings(): SoundNotificationSettings?
}

/**
 * A control of a NavigationView. The view hands it its navigation manager; the control then follows the
 * manager's model until the manager changes, closing what it connected in [closeables].
 */
abstract class NavigationControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    protected val closeables = mutableListOf<AutoCloseable>()
    protected var model: Model? = null
        private set
    private var manager: NavigationManager? = null

    fun setManager(manager: NavigationManager?) {
        if (this.manager === manager) return
        if (this.manager != null) detachFromManager()
        if (manager != null) {
            this.manager = manager
            val model = manager.uiModel
            this.model = model
            attachToManager(manager)
            attachToModel(model)
        }
    }

    protected open fun attachToManager(manager: NavigationManager) = Unit

    protected open fun attachToModel(model: Model) = Unit

    protected open fun detachFromManager() {
        closeables.forEach { it.close() }
        closeables.clear()
        model = null
        manager = null
    }
}

/** The navigation manager of the NavigationView that holds [view], if any. */
fun getNavigationManager(view: View): NavigationManager? {
    var parent = view.parent
    while (parent != null) {
        if (parent is NavigationView) return parent.navigationManager
        parent = parent.parent
    }
    return null
}

/** The colour the theme sets for [attr]. */
fun Context.getThemeColor(attr: Int): Int {
    val value = TypedValue()
    check(theme.resolveAttribute(attr, value, true)) { "the theme sets no colour for attribute $attr" }
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

@JvmName("themeColor")
fun getThemeColor(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun Context.getThemeColorStateList(attr: Int): ColorStateList = ColorStateList.valueOf(getThemeColor(attr))

@JvmName("themeColorStateList")
fun getThemeColorStateList(context: Context, attr: Int): ColorStateList = context.getThemeColorStateList(attr)

/** The top edge of [view] on the screen, in pixels. */
fun getGlobalY(view: View): Int {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[1]
}

/** A maneuver's icon, mirrored for left-hand traffic. */
data class ManeuverIcon(val drawable: Int, val mirrored: Boolean = false)

/** An image of the lanes control. */
class LanesControlImage

/** A camera that checks speed. */
val ru.alneria.sdk.routing.RouteCamera.isSpeedCamera: Boolean
    get() = ru.alneria.sdk.routing.RouteCameraPurpose.SPEED_CONTROL in purposes ||
        ru.alneria.sdk.routing.RouteCameraPurpose.AVERAGE_SPEED_CONTROL in purposes

/** A camera that checks stopping where it is forbidden. */
val ru.alneria.sdk.routing.RouteCamera.isNoStoppingCamera: Boolean
    get() = ru.alneria.sdk.routing.RouteCameraPurpose.NO_STOPPING_CONTROL in purposes

/** The style zoom the camera takes while the speed is in [speedRange]. */
data class SpeedRangeToStyleZoom(val speedRange: SpeedRange, val styleZoom: ru.alneria.sdk.map.StyleZoom)
