// Stand-in for the map SDK's classes of the map controls that are not in the tree: the models behind the
// compass, my-location, zoom and parking controls (handles to the engine's controls; their functions stay
// external), the compass control view, the lookup of the MapView around a control, and the other map types
// that the tree's map, geometry and navigation code names.
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.Bearing

/** The compass: the bearing of the map; a click turns the map to the north. */
class CompassControlModel(handle: Long) : NativeObject(handle) {
    constructor(map: Map) : this(_constructor(map))

    val bearingChannel: StatefulChannel<Bearing>
        get() = _bearingChannel()

    external fun onClicked()

    private external fun _bearingChannel(): StatefulChannel<Bearing>

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

/** The my-location button: whether there is a position, how the camera follows it and how good it is. */
class MyLocationControlModel(handle: Long) : NativeObject(handle) {
    constructor(map: Map) : this(_constructor(map))

    val isEnabledChannel: StatefulChannel<Boolean>
        get() = _isEnabledChannel()

    val followStateChannel: StatefulChannel<CameraFollowState>
        get() = _followStateChannel()

    val locationQualityChannel: StatefulChannel<LocationQuality>
        get() = _locationQualityChannel()

    external fun onClicked()

    private external fun _isEnabledChannel(): StatefulChannel<Boolean>
    private external fun _followStateChannel(): StatefulChannel<CameraFollowState>
    private external fun _locationQualityChannel(): StatefulChannel<LocationQuality>

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

enum class ZoomControlButton { ZOOM_IN, ZOOM_OUT }

/** The zoom buttons: whether each can zoom further; a pressed button zooms until released. */
class ZoomControlModel(handle: Long) : NativeObject(handle) {
    constructor(map: Map) : this(_constructor(map))

    external fun isEnabled(button: ZoomControlButton): StatefulChannel<Boolean>

    external fun setPressed(button: ZoomControlButton, pressed: Boolean)

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

/** The parking button: whether parkings are shown. */
class ParkingControlModel(handle: Long) : NativeObject(handle) {
    constructor(map: Map) : this(_constructor(map))

    external fun isEnabledChannel(): StatefulChannel<Boolean>

    external fun toggleParkingsVisibility()

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

/** A compass control drawn from [layout], whose first child shows the compass. */
open class CompassControl(context: Context, attrs: AttributeSet?, defStyleAttr: Int, layout: Int) :
    MapControl(context, attrs, defStyleAttr) {
    private val compass: View
    private var model: CompassControlModel? = null
    private var connection: AutoCloseable? = null

    init {
        inflate(context, layout, this)
        compass = getChildAt(0)
        compass.setOnClickListener { model?.onClicked() }
    }

    override fun attachToMap(map: Map) {
        val model = CompassControlModel(map)
        this.model = model
        connection = model.bearingChannel.connect { bearing -> compass.rotation = -bearing.value.toFloat() }
    }

    override fun detachFromMap(map: Map) {
        connection?.close()
        connection = null
        model?.close()
        model = null
    }
}

/** The MapView that holds [view], if any. */
fun findMapView(view: View): MapView? {
    var parent = view.parent
    while (parent != null) {
        if (parent is MapView) return parent
        parent = parent.parent
    }
    return null
}

@JvmName("findMapViewOf")
fun View.findMapView(): MapView? = findMapView(this)

/** Padding of the map view, in pixels. */
data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

fun getPadding(mapView: MapView): Padding =
    Padding(mapView.paddingLeft, mapView.paddingTop, mapView.paddingRight, mapView.paddingBottom)

/** A zoom level of the map style. */
data class StyleZoom(val value: Float = 0f)

/** How the camera tilts at each style zoom. */
class StyleZoomToTiltRelation(handle: Long) : NativeObject(handle)

/** What a road event filter decides on. */
class RoadEventFilterData

enum class RoadEventDisplayCategory

/** The source of road events on a map. */
class RoadEventSource(handle: Long) : Source(handle)

/** Turns the map to the north. */
class RotateMapToNorthEvent(handle: Long) : Event(handle) {
    constructor() : this(_constructor())

    companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}

enum class RouteMapObjectPassedDistanceVisualization

enum class RouteMapObjectPermanentDisplayFlag

class RouteSourceSettings
