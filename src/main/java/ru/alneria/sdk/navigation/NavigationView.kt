/*
 * Binds a navigation manager to the map while both are present, switching the camera to navigation
 * settings and saving the previous position point and behaviour so detaching can restore them.
 * While bound, navigation state updates move the camera into following mode, and every manager
 * change is passed to the navigation controls even when no map is attached.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import ru.alneria.sdk.map.CameraPositionChange
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.Zoom

/**
 * Map control that attaches a navigation manager to the map and to the navigation controls.
 */
open class NavigationView @JvmOverloads internal constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : MapControl(NavigationViewKt.contextWrapper(context, attrs), attrs, defStyleAttr) {
    private var map: Map? = null
    /**
     * Camera settings saved by the last attach; non-null only while a manager is bound to the map.
     */
    private var mapState: MapNavigationState? = null
    /**
     * Last state received from the manager; reset to null on detach so the first state after
     * re-attaching counts as a fresh start.
     */
    private var navigationState: State? = null
    private val connections = mutableListOf<AutoCloseable>()

    /**
     * Navigation manager shown by the view.
     *
     * Setting a manager re-attaches it to the map and passes it to the navigation controls.
     */
    var navigationManager: NavigationManager? = null
        set(value) {
            if (field != value) {
                val map = map
                val mapState = mapState
                val manager = field
                if (map != null && mapState != null && manager != null) {
                    detachManagerFromMap(map, mapState, manager)
                    this.mapState = null
                }
                field = value
                if (map != null && value != null) {
                    this.mapState = attachManagerToMap(map, value)
                }
                // The controls receive the new manager, null included, whether or not a map is
                // attached.
                setModelToControls(value)
            }
        }

    private fun detachManagerFromMap(
            map: Map,
            mapState: MapNavigationState,
            manager: NavigationManager
    ) {
        // Subscriptions are closed first so no state callback can change the camera while it is
        // being restored.
        connections.forEach { it.close() }
        connections.clear()
        cameraHandler.removeCallbacksAndMessages(null)
        navigationState = null
        // On an invalid map only this view's own state is reset; the camera and the map manager
        // are not touched.
        if (map.isValid) {
            val cameraController = map.camera
            cameraController.positionPoint = mapState.prevPositionPoint
            cameraController.setBehaviour(mapState.prevCameraBehaviour)
            manager.mapManager.use { it.removeMap(map) }
        }
    }

    private fun attachManagerToMap(
            map: Map,
            manager: NavigationManager
    ): MapNavigationState {
        val cameraController = map.camera
        // Saved before any change, so detach restores what the map had before navigation.
        val mapState = MapNavigationState(cameraController.positionPoint, cameraController.behaviour.newBehaviour)
        // Camera position point and zoom used while navigating
        cameraController.positionPoint = CameraPositionPoint(0.5f, 0.8333333f)
        // Only the zoom changes; the current point and bearing are passed through unchanged.
        cameraController.changePosition(
                CameraPositionChange(
                        cameraController.position.point,
                        Zoom(14.7f),
                        null,
                        cameraController.position.bearing
                )
        )
        cameraController.setBehaviour(manager.mapFollowController.getCameraBehaviour())
        manager.mapFollowController.setFollow(true)
        connections.add(manager.uiModel.stateChannel.connect(this::onNavigationStateChanged))
        manager.mapManager.use { it.addMap(map) }
        return mapState
    }

    private fun onNavigationStateChanged(navigationState: State) {
        val prevNavState = this.navigationState
        // Follow behaviour is set when a non-DISABLED state is the first one seen or comes after
        // DISABLED or ROUTE_SEARCH; for example DISABLED then ROUTE_SEARCH sets it, while a change
        // between two states that are neither DISABLED nor ROUTE_SEARCH leaves the camera alone.
        if (navigationState != State.DISABLED
                && (prevNavState == null ||
                        prevNavState == State.DISABLED ||
                        prevNavState == State.ROUTE_SEARCH)) {
            map?.camera?.apply {
                setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)
            }
        }
        this.navigationState = navigationState
    }

    private fun setModelToControls(manager: NavigationManager?) {
        // Every control visited is cast to NavigationControl, so any other view type there throws
        // ClassCastException.
        NavigationViewKt.forEachNavigationControl(this) { (it as NavigationControl).setManager(manager) }
    }

    override fun attachToMap(map: Map) {
        this.map = map
        val manager = navigationManager
        if (manager != null) {
            mapState = attachManagerToMap(map, manager)
        }
    }

    override fun detachFromMap(map: Map) {
        this.map = null
        val mapState = mapState
        val manager = navigationManager
        if (mapState != null && manager != null) {
            detachManagerFromMap(map, mapState, manager)
            this.mapState = null
        }
    }

    private val cameraHandler = Handler(Looper.getMainLooper())
}
