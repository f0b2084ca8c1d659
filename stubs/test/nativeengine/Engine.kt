// Stand-in for the map SDK's native engine (a renderer with its own map model, not in the tree and not
// rebuilt): the objects behind the SDK's NativeObject handles, for the functions the app's map jobs reach.
// It keeps the maps, their cameras, sources and map objects, projects them on the map view (Web Mercator),
// hit-tests taps, clusters close markers below a zoom and builds walking routes as straight lines between
// their points. Nothing is drawn. The shadows in Shadows.kt hand the SDK's external functions to it.
package nativeengine

import android.graphics.Bitmap
import java.util.EnumSet
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan
import org.robolectric.util.ReflectionHelpers
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.CoordinatesGlobal
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraBehaviourChange
import ru.alneria.sdk.map.CameraChange
import ru.alneria.sdk.map.CameraChangeReason
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.DevicePpi
import ru.alneria.sdk.map.GraphicsPreset
import ru.alneria.sdk.map.ImageLoader
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.MapId
import ru.alneria.sdk.map.MapObject
import ru.alneria.sdk.map.MapVisibilityState
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.ProductType
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.Source
import ru.alneria.sdk.map.Zoom

/** The engine's handle table: a handle names an engine object; a clone is one more handle to the same object. */
object Handles {
    private val objects = HashMap<Long, Any>()
    private var next = 1L

    @Synchronized
    fun add(peer: Any): Long = next++.also { objects[it] = peer }

    @Synchronized
    fun get(handle: Long): Any = objects[handle] ?: error("the engine has no object for handle $handle")

    @Synchronized
    fun release(handle: Long) {
        (objects.remove(handle) as? Releasable)?.onRelease()
    }

    fun handleOf(obj: NativeObject): Long = ReflectionHelpers.getField(obj, "_handle")

    @Suppress("UNCHECKED_CAST")
    fun <T> peerOf(obj: NativeObject): T = get(handleOf(obj)) as T
}

/** An engine object that acts when its handle is closed. */
interface Releasable {
    fun onRelease()
}

/**
 * The engine's side of an SDK context. DGis.initialize asks for one through Global.$createContext, which
 * refuses without a valid key; a test that starts behind that check makes one with [create].
 */
class EngineContext(val appContext: android.content.Context) {
    companion object {
        fun create(appContext: android.content.Context): ru.alneria.sdk.Context =
            ru.alneria.sdk.Context(Handles.add(EngineContext(appContext)))
    }
}

class EngineFile(val path: String)

class EngineSource(val kind: String)

class EngineImage(private val loader: ImageLoader) {
    val bitmap: Bitmap by lazy { loader.load() }
}

/** What a MapBuilder collects before createMap. */
class EngineMapBuilder {
    val sources = mutableListOf<Source>()
    var position: CameraPosition? = null
    var devicePpi = DevicePpi(160f)
    var density = 1f
    val attributes = LinkedHashMap<String, AttributeValue>()
    var style: EngineFile? = null
    var graphicsPreset: GraphicsPreset? = null
}

class EngineMap(builder: EngineMapBuilder) {
    val id = MapId(nextId++)
    val camera = EngineCamera(
        checkNotNull(builder.position) { "MapBuilder: no camera position" }, builder.devicePpi, builder.density,
    )
    val sources = builder.sources.toMutableList()
    val managers = mutableListOf<EngineObjectManager>()
    val attributes = LinkedHashMap(builder.attributes)
    val style = builder.style
    var graphicsPreset = builder.graphicsPreset
    val interactive = MutableStatefulChannel(true)
    val hideCopyright = MutableStatefulChannel(false)
    val productType = MutableStatefulChannel(ProductType())
    val visibility = MutableStatefulChannel(MapVisibilityState.HIDDEN)

    /**
     * The topmost object drawn within [distance] pixels of [point]: later managers and later objects are
     * drawn over earlier ones. An object is hit inside its icon, which is centred on its position.
     */
    fun hitTest(point: ScreenPoint, distance: Float): EngineMapObject? {
        for (manager in managers.asReversed()) {
            if (!manager.visible) continue
            for (item in manager.shownObjects(camera.position).asReversed()) {
                val at = camera.toScreen(item.geoPoint)
                val (width, height) = item.iconSize(camera.density)
                if (kotlin.math.abs(point.x - at.x) <= width / 2 + distance &&
                    kotlin.math.abs(point.y - at.y) <= height / 2 + distance
                ) {
                    return item
                }
            }
        }
        return null
    }

    private companion object {
        var nextId = 1
    }
}

/**
 * A camera: its position, the size of the view and the restriction of its point. Positions map to the view
 * by Web Mercator, at 256 * 2^zoom logical pixels for the world's width, turned by the bearing; tilt does not
 * change the projection here.
 */
class EngineCamera(position: CameraPosition, var devicePpi: DevicePpi, val density: Float) {
    var position: CameraPosition = position
        private set
    var size = ScreenSize(0, 0)
        set(value) {
            field = value
            changed(CameraChangeReason.SIZE)
        }
    var restriction: GeoRect? = null
        private set
    var behaviour = CameraBehaviourChange(CameraBehaviour(null))
        private set
    val changes = MutableChannel<CameraChange>()
    private var transactions = 0
    private val pending = EnumSet.noneOf(CameraChangeReason::class.java)

    fun move(target: CameraPosition) {
        position = restrict(target)
        changed(CameraChangeReason.POSITION)
    }

    fun restrictViewport(rect: GeoRect?) {
        restriction = rect
        move(position)
    }

    fun setBehaviour(value: CameraBehaviour) {
        behaviour = CameraBehaviourChange(value)
        changed(CameraChangeReason.BEHAVIOUR)
    }

    private fun restrict(target: CameraPosition): CameraPosition {
        val rect = restriction ?: return target
        val point = GeoPoint(
            Latitude(target.point.latitude.value.coerceIn(rect.southWestPoint.latitude.value, rect.northEastPoint.latitude.value)),
            Longitude(target.point.longitude.value.coerceIn(rect.southWestPoint.longitude.value, rect.northEastPoint.longitude.value)),
        )
        return target.copy(point = point)
    }

    /** Changes made while a transaction is open are sent together when the last one closes. */
    fun startTransaction(): Releasable {
        transactions++
        return object : Releasable {
            override fun onRelease() {
                if (--transactions == 0 && pending.isNotEmpty()) {
                    val reasons = EnumSet.copyOf(pending)
                    pending.clear()
                    changes.send(CameraChange(reasons))
                }
            }
        }
    }

    private fun changed(reason: CameraChangeReason) {
        if (transactions > 0) pending.add(reason) else changes.send(CameraChange(EnumSet.of(reason)))
    }

    fun toScreen(point: GeoPoint, at: CameraPosition = position): ScreenPoint {
        val scale = pixelsPerWorld(at.zoom)
        val dx = (mercatorX(point) - mercatorX(at.point)) * scale
        val dy = (mercatorY(point) - mercatorY(at.point)) * scale
        val angle = Math.toRadians(at.bearing.value)
        return ScreenPoint(
            (size.width / 2.0 + dx * cos(angle) + dy * sin(angle)).toFloat(),
            (size.height / 2.0 - dx * sin(angle) + dy * cos(angle)).toFloat(),
        )
    }

    fun toGeo(point: ScreenPoint): GeoPoint {
        val scale = pixelsPerWorld(position.zoom)
        val sx = point.x - size.width / 2.0
        val sy = point.y - size.height / 2.0
        val angle = Math.toRadians(position.bearing.value)
        val x = mercatorX(position.point) + (sx * cos(angle) - sy * sin(angle)) / scale
        val y = mercatorY(position.point) + (sx * sin(angle) + sy * cos(angle)) / scale
        val latitude = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y))) - PI / 2)
        return GeoPoint(Latitude(latitude), Longitude(x * 360.0 - 180.0))
    }

    private fun pixelsPerWorld(zoom: Zoom) = 256.0 * 2.0.pow(zoom.value.toDouble()) * density

    private fun mercatorX(point: GeoPoint) = (point.longitude.value + 180.0) / 360.0

    private fun mercatorY(point: GeoPoint): Double {
        val phi = Math.toRadians(point.latitude.value)
        return (1 - ln(tan(phi) + 1 / cos(phi)) / PI) / 2
    }
}

/** An object on the map: a marker, or a cluster of markers. */
abstract class EngineMapObject {
    var userData: Any? = null
    var visible = true

    /** The SDK object the app made for it, handed back by hit tests. */
    var wrapper: MapObject? = null

    abstract val geoPoint: GeoPoint

    /** Width and height of its icon on the view, in pixels. */
    abstract fun iconSize(density: Float): Pair<Float, Float>
}

class EngineMarker(options: MarkerOptions) : EngineMapObject() {
    var position: GeoPointWithElevation = options.position
    var icon: EngineImage? = options.icon?.let { Handles.peerOf(it) }
    var iconWidth: LogicalPixel = options.iconWidth ?: LogicalPixel(0f)
    var suppressOnOverlap = options.suppressOnOverlap

    init {
        userData = options.userData
        visible = options.visible
    }

    override val geoPoint: GeoPoint
        get() = GeoPoint(position.latitude, position.longitude)

    /** The icon's own size, or [iconWidth] wide with the icon's proportions. */
    override fun iconSize(density: Float): Pair<Float, Float> = scaledIconSize(icon, iconWidth.value * density)
}

class EngineCluster(val markers: List<EngineMarker>, private val options: () -> SimpleClusterOptions) : EngineMapObject() {
    /** The middle of its markers. */
    override val geoPoint: GeoPoint = GeoPoint(
        Latitude(markers.map { it.geoPoint.latitude.value }.average()),
        Longitude(markers.map { it.geoPoint.longitude.value }.average()),
    )

    /** Drawn with the icon that the manager's renderer gives for it. */
    override fun iconSize(density: Float): Pair<Float, Float> =
        scaledIconSize(options().icon?.let { Handles.peerOf<EngineImage>(it) }, 0f)
}

private fun scaledIconSize(icon: EngineImage?, width: Float): Pair<Float, Float> {
    val bitmap = icon?.bitmap
    return when {
        bitmap == null -> width to width
        width <= 0f -> bitmap.width.toFloat() to bitmap.height.toFloat()
        else -> width to width * bitmap.height / bitmap.width
    }
}

/** Markers closer than [cellSize] on the view are drawn as one cluster while the zoom is below [maxZoom]. */
class Clustering(val cellSize: LogicalPixel, val maxZoom: Zoom, val renderer: SimpleClusterRenderer)

class EngineObjectManager(val map: EngineMap, private val clustering: Clustering?) {
    val objects = mutableListOf<EngineMapObject>()
    var visible = true

    init {
        map.managers.add(this)
    }

    fun add(items: List<MapObject>) {
        for (item in items) {
            val peer = Handles.peerOf<EngineMapObject>(item)
            if (peer.wrapper == null) peer.wrapper = item
            objects.add(peer)
        }
    }

    fun remove(items: List<MapObject>) {
        for (item in items) objects.remove(Handles.peerOf<EngineMapObject>(item))
    }

    /** The objects drawn with the camera at [position]: its visible markers, close ones clustered. */
    fun shownObjects(position: CameraPosition): List<EngineMapObject> {
        val shown = objects.filter { it.visible }
        if (clustering == null || position.zoom.value >= clustering.maxZoom.value) return shown
        val cell = clustering.cellSize.value * map.camera.density
        val groups = mutableListOf<MutableList<EngineMapObject>>()
        for (item in shown) {
            val at = map.camera.toScreen(item.geoPoint, position)
            val group = groups.firstOrNull {
                val first = map.camera.toScreen(it.first().geoPoint, position)
                hypot(at.x - first.x, at.y - first.y) < cell
            }
            if (group != null) group.add(item) else groups.add(mutableListOf(item))
        }
        return groups.map { group ->
            if (group.size == 1) {
                group.single()
            } else {
                lateinit var cluster: EngineCluster
                val options by lazy { clustering.renderer.renderCluster(cluster.wrapper as SimpleClusterObject) }
                cluster = EngineCluster(group.filterIsInstance<EngineMarker>()) { options }
                cluster.wrapper = SimpleClusterObject(Handles.add(cluster))
                cluster
            }
        }
    }
}

class EngineRecognizer(val map: EngineMap) {
    val tap = MutableChannel<ScreenPoint>()
    val longTouch = MutableChannel<ScreenPoint>()
    val dragBegin = MutableChannel<ru.alneria.sdk.map.DragBeginData>()
    val dragMove = MutableChannel<ScreenPoint>()
    val dragEnd = MutableChannel<Boolean>()
    var devicePpi = map.camera.devicePpi
    private val points = LinkedHashMap<Long, Pair<ScreenPoint, ru.alneria.sdk.map.TouchPointState>>()
    private var down: Pair<ScreenPoint, Long>? = null
    private var moved = false

    fun addTouchPoint(point: ScreenPoint, state: ru.alneria.sdk.map.TouchPointState, pointerId: Long) {
        points[pointerId] = point to state
    }

    /**
     * A single touch released near where it went down is a tap, or a long touch when held for
     * [LONG_TOUCH_MS] or more; several fingers or a move beyond the touch slop make neither.
     */
    fun processTouchEvent(timeMillis: Long): Boolean {
        val single = points.size == 1
        for ((point, state) in points.values) {
            when (state) {
                ru.alneria.sdk.map.TouchPointState.PRESSED -> if (single && down == null) {
                    down = point to timeMillis
                    moved = false
                } else {
                    moved = true
                }
                ru.alneria.sdk.map.TouchPointState.MOVED -> down?.let { (start, _) ->
                    if (hypot(point.x - start.x, point.y - start.y) > TOUCH_SLOP_DP * map.camera.density) moved = true
                }
                ru.alneria.sdk.map.TouchPointState.RELEASED -> down?.let { (start, time) ->
                    if (single && !moved && hypot(point.x - start.x, point.y - start.y) <= TOUCH_SLOP_DP * map.camera.density) {
                        if (timeMillis - time < LONG_TOUCH_MS) tap.send(point) else longTouch.send(point)
                    }
                }
            }
        }
        points.values.removeAll { it.second == ru.alneria.sdk.map.TouchPointState.RELEASED }
        if (points.isEmpty()) down = null
        return true
    }

    fun cancel() {
        points.clear()
        down = null
    }

    private companion object {
        const val TOUCH_SLOP_DP = 8f
        const val LONG_TOUCH_MS = 500L
    }
}
