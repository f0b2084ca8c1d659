package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraChangeReason
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.StyleZoomToTiltRelation
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.findMapView
import ru.alneria.sdk.map.getPadding
import ru.alneria.sdk.map.statefulChanges

/**
 * Manager to show a route on a map.
 *
 * Lets you automatically show the route path on a map.
 */
public class ShowRouteControl @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : MapControl(context, attrs, defStyleAttr) {

    private var camera: Camera? = null
    private val closeables = mutableListOf<AutoCloseable>()

    private val _isRouteOverviewChannel = MutableStatefulChannel(false)

    /**
     * Channel for tracking the presence of the preview mode.
     */
    public val isRouteOverviewChannel: StatefulChannel<Boolean> = _isRouteOverviewChannel

    override fun attachToMap(map: Map) {
        val camera = map.camera
        this.camera = camera
        // Any behaviour change whose new behaviour has a position ends overview mode.
        closeables.add(camera.statefulChanges(CameraChangeReason.BEHAVIOUR) { camera.behaviour }.connect {
            if (it.newBehaviour.position != null) {
                _isRouteOverviewChannel.value = false
            }
        })
    }

    /**
     * Cancel the preview mode.
     */
    public fun cancelRouteOverview() {
        // The overview flag is not cleared here. The behaviour subscription clears it if the new
        // behaviour has a position.
        camera?.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)
    }

    override fun detachFromMap(map: Map) {
        // Camera is cleared so that showRoute and cancelRouteOverview do nothing after detach.
        camera?.close()
        camera = null
        closeables.forEach { it.close() }
        closeables.clear()
    }


    /**
     * Whether the preview mode is on.
     */
    public var isRouteOverview: Boolean
        get() = isRouteOverviewChannel.value
        set(value) {
            // This changes only the flag; the camera is not moved.
            _isRouteOverviewChannel.value = value
        }

    /**
     * Display the route path on the map with the specified camera [relation].
     *
     * @param geometry The route geometry.
     * @param relation Parameters that define the threshold zoom value and all following values of zoom and tilt.
     */
    public fun showRoute(geometry: Geometry, relation: StyleZoomToTiltRelation?) {
        // Returns silently if not attached or no map view is found, and the overview flag stays
        // unchanged.
        val camera = camera ?: return
        val mapView = findMapView() ?: return

        val position = calcPosition(camera, geometry, relation, getPadding(mapView))
        camera.move(position.point, position.zoom, null, position.bearing)
        // The flag is raised only after the move has been requested.
        _isRouteOverviewChannel.value = true
    }
}
