// Stand-in for the map SDK's map-object classes that are not in the tree: SimpleMapObject, Marker and
// MarkerOptions, ModelMapObject, GeometryMapObject, the clustering types (SimpleClusterObject,
// SimpleClusterOptions, SimpleClusterRenderer), the result of a hit test (RenderedObjectInfo, RenderedObject),
// ImageLoader and the my-location source. Objects are handles to the engine's objects: their functions stay
// external, and the engine stand-in answers them.
package ru.alneria.sdk.map

import android.graphics.Bitmap
import ru.alneria.sdk.Color
import ru.alneria.sdk.Context
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation

/** A map object that a MapObjectManager holds. */
open class SimpleMapObject(handle: Long) : MapObject(handle) {
    var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    private external fun _isVisible(): Boolean
    private external fun _setVisible(visible: Boolean)
}

/**
 * What a [Marker] is made from. Only [position] is required; [iconWidth] scales the icon to that width,
 * [suppressOnOverlap] lets the map hide the marker where it overlaps others.
 */
data class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image? = null,
    val iconWidth: LogicalPixel? = null,
    val userData: Any? = null,
    val text: String? = null,
    val iconOpacity: Opacity? = null,
    val levelId: LevelId? = null,
    val visible: Boolean = true,
    val suppressOnOverlap: Boolean = true,
    val zIndex: Int? = null,
    val textColor: Color? = null,
    val iconHeight: LogicalPixel? = null,
    val iconMapDirection: MapDirection? = null,
    val draggable: Boolean = false,
    val labelingPriority: LabelingPriority? = null,
    val textSize: LogicalPixel? = null,
    val interactive: Boolean = true,
)

/** An icon, with an optional text, at a point of the map. */
class Marker(handle: Long) : SimpleMapObject(handle) {
    constructor(options: MarkerOptions) : this(_constructor(options))

    var position: GeoPointWithElevation
        get() = _position()
        set(value) = _setPosition(value)

    var icon: Image?
        get() = _icon()
        set(value) = _setIcon(value)

    var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(value) = _setIconWidth(value)

    external fun setSuppressOnOverlap(suppress: Boolean)

    private external fun _position(): GeoPointWithElevation
    private external fun _setPosition(position: GeoPointWithElevation)
    private external fun _icon(): Image?
    private external fun _setIcon(icon: Image?)
    private external fun _iconWidth(): LogicalPixel
    private external fun _setIconWidth(width: LogicalPixel)

    companion object {
        @JvmStatic
        private external fun _constructor(options: MarkerOptions): Long
    }
}

/** A 3D model at a point of the map. */
class ModelMapObject(handle: Long) : SimpleMapObject(handle)

/** A geometry (point, line, polygon) of a GeometryMapObjectSource. */
class GeometryMapObject(handle: Long) : SimpleMapObject(handle)

/** Several markers of a clustering MapObjectManager drawn as one. */
class SimpleClusterObject(handle: Long) : SimpleMapObject(handle) {
    val objectCount: Int
        get() = _objectCount()

    private external fun _objectCount(): Int
}

/** How a cluster is drawn. */
data class SimpleClusterOptions(val icon: Image?, val text: String? = null)

/** Makes the look of each cluster of a clustering MapObjectManager. */
fun interface SimpleClusterRenderer {
    fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions
}

/** A map object found at a point of the map view. */
data class RenderedObject(val item: MapObject)

/** The object found by a hit test and the point of the map nearest to the tested screen point. */
data class RenderedObjectInfo(val item: RenderedObject, val closestMapPoint: GeoPoint)

/** Gives the picture of an [Image] when the engine draws it. */
fun interface ImageLoader {
    fun load(): Bitmap
}

enum class BearingSource { MAGNETIC }

/** How the user's position is shown. */
data class MyLocationControllerSettings(
    val bearingSource: BearingSource,
    val accuracyColor: Color? = null,
    val positionIcon: Image? = null,
    val bearingIcon: Image? = null,
)

/** The source that shows the user's position on the map. */
class MyLocationMapObjectSource(handle: Long) : Source(handle) {
    constructor(context: Context, settings: MyLocationControllerSettings, levelId: LevelId? = null) :
        this(_constructor(context, settings, levelId))

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context, settings: MyLocationControllerSettings, levelId: LevelId?): Long
    }
}

/** Where a route callout is drawn. */
class CalloutMapPosition

/** Opacity from 0 to 1. */
data class Opacity(val value: Float = 1f)
