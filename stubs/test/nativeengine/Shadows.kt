// Stand-in for the map SDK's native engine, part 2: Robolectric shadows that answer the SDK's external
// functions (JNI in the SDK) from the engine objects of Engine.kt. Only the functions that the app's map jobs
// reach are here; the others stay as Robolectric leaves a native function of an instrumented class.
// Tests that run the map extend MapEngineTest, which installs these shadows.
package nativeengine

import java.io.IOException
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import ru.alneria.sdk.Channel
import ru.alneria.sdk.Color
import ru.alneria.sdk.Context
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.Global
import ru.alneria.sdk.NativeException
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.PersonalDataCollectionConsent
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.VendorAppInfo
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.Attributes
import ru.alneria.sdk.map.BaseCamera
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraBehaviourChange
import ru.alneria.sdk.map.CameraChange
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.CameraTransactionGuard
import ru.alneria.sdk.map.DevicePpi
import ru.alneria.sdk.map.DeviceDensity
import ru.alneria.sdk.map.DgisSource
import ru.alneria.sdk.map.GestureManager
import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.map.GraphicsPreset
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.ImageLoader
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapBuilder
import ru.alneria.sdk.map.MapGestureRecognizer
import ru.alneria.sdk.map.MapId
import ru.alneria.sdk.map.MapObject
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapRenderer
import ru.alneria.sdk.map.MapSurfaceProvider
import ru.alneria.sdk.map.MapVisibilityState
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.MyLocationControllerSettings
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.ProductType
import ru.alneria.sdk.map.RenderedObject
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.SimpleMapObject
import ru.alneria.sdk.map.Source
import ru.alneria.sdk.map.TouchPointState
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogOptions
import ru.alneria.sdk.platform.StorageOptions
import ru.alneria.sdk.platform.VendorConfig

/** The engine answers the SDK's external functions in these tests. */
@Config(
    instrumentedPackages = ["ru.alneria.sdk"],
    shadows = [
        ShadowNativeObject::class, ShadowGlobal::class, ShadowFile::class, ShadowImage::class,
        ShadowMapBuilder::class, ShadowMap::class, ShadowAttributes::class, ShadowBaseCamera::class,
        ShadowCamera::class, ShadowDgisSource::class, ShadowMapRenderer::class, ShadowMapSurfaceProvider::class,
        ShadowMapGestureRecognizer::class, ShadowMapObjectManager::class, ShadowMapObject::class,
        ShadowSimpleMapObject::class, ShadowMarker::class, ShadowSimpleClusterObject::class,
        ShadowMyLocationMapObjectSource::class,
        ShadowTrafficRouter::class, ShadowRouteEditor::class, ShadowRouteEditorSource::class, ShadowRouteMapObject::class,
        ShadowTrafficRoute::class, ShadowRoute::class, ShadowGeoPointRouteAttribute::class,
    ],
)
/**
 * Through the Config on MapEngineTest, these shadows send the SDK's native calls to engine
 * objects: each SDK object carries a handle, and peer() finds the engine object behind it. Each
 * SDK object a shadow returns wraps a fresh handle from Handles.add, often one that points to an
 * engine object already in use, as _cloneNativePtr, Attributes and MapRenderer do for the map.
 * Setup goes from the MapBuilder, whose setters change its engine builder and return the same
 * builder, to createMap, whose ready future holds the map. The camera, the gesture recognizer, the
 * object managers and hit tests all read that one map. Creating a context always throws a
 * NativeException, either for a key file missing from the assets or for the key itself.
 */
abstract class MapEngineTest

@Implements(NativeObject::class)
open class ShadowNativeObject {
    @field:RealObject
    lateinit var realObject: NativeObject

    @Suppress("UNCHECKED_CAST")
    fun <T> peer(): T = Handles.peerOf(realObject)

    @Implementation
    protected fun _cloneNativePtr(): Long = Handles.add(Handles.get(Handles.handleOf(realObject)))

    @Implementation
    protected fun _release() = Handles.release(Handles.handleOf(realObject))
}

@Implements(Global::class)
class ShadowGlobal {
    companion object {
        /**
         * The key check: the key named by [keySource] must be in the app's assets and be valid. This stand-in
         * holds nothing to verify a vendor's key with, so it accepts none.
         */
        @JvmStatic
        @Implementation
        fun `$createContext`(
            platformContext: Any, vendorAppInfo: VendorAppInfo, httpClient: HttpClient?, audioDriver: AudioDriver?,
            httpOptions: HttpOptions, storageOptions: StorageOptions, logOptions: LogOptions, vendorConfig: VendorConfig,
            keySource: KeySource, dataCollectionConsent: PersonalDataCollectionConsent, mapOptions: GlobalMapOptions,
        ): Context {
            val path = keySource.asset.path
            try {
                (platformContext as android.content.Context).assets.open(path).close()
            } catch (e: IOException) {
                throw NativeException("SDK key file $path is not in the app's assets")
            }
            throw NativeException("SDK key in $path is not valid")
        }

        @JvmStatic
        @Implementation
        fun `$releaseContext`(context: Context) = Unit
    }
}

@Implements(File::class)
class ShadowFile : ShadowNativeObject() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(path: String): Long = Handles.add(EngineFile(path))

        @JvmStatic
        @Implementation
        fun fromAsset(context: Context, filePath: String): File = File(Handles.add(EngineFile(filePath)))

        @JvmStatic
        @Implementation
        fun fromString(path: String): File = File(Handles.add(EngineFile(path)))
    }
}

@Implements(Image::class)
class ShadowImage : ShadowNativeObject() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(context: Context, loader: ImageLoader): Long = Handles.add(EngineImage(loader))
    }
}

@Implements(MapBuilder::class)
class ShadowMapBuilder : ShadowNativeObject() {
    private val builder: EngineMapBuilder
        get() = peer()

    private fun self(change: EngineMapBuilder.() -> Unit): MapBuilder {
        builder.change()
        return realObject as MapBuilder
    }

    @Implementation
    fun addSource(source: Source) = self { sources.add(source) }

    @Implementation
    fun setStyle(context: Context, path: File) = self { style = Handles.peerOf(path) }

    @Implementation
    fun setPosition(position: CameraPosition) = self { this.position = position }

    @Implementation
    fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity) = self {
        this.devicePpi = devicePpi
        density = deviceDensity.value
    }

    @Implementation
    fun setAttribute(name: String, value: AttributeValue) = self { attributes[name] = value }

    @Implementation
    fun setAttributes(attributes: kotlin.collections.Map<String, AttributeValue>) = self { this.attributes.putAll(attributes) }

    @Implementation
    fun setGraphicsPreset(preset: GraphicsPreset) = self { graphicsPreset = preset }

    @Implementation
    fun setBackgroundColor(color: Color) = self {}

    @Implementation
    fun setFontIconSizeMultiplier(multiplier: Float) = self {}

    @Implementation
    fun setSystemFontIconSizeMultiplier(multiplier: Float) = self {}

    @Implementation
    fun setContextObserver(observer: ru.alneria.sdk.ContextObserver) = self {}

    @Implementation
    fun createMap(context: Context): Future<Map> = ReadyFuture(Map(Handles.add(EngineMap(builder))))

    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(): Long = Handles.add(EngineMapBuilder())
    }
}

@Implements(Map::class)
class ShadowMap : ShadowNativeObject() {
    private val map: EngineMap
        get() = peer()

    @Implementation
    protected fun _camera(): Camera = Camera(Handles.add(map.camera))

    @Implementation
    protected fun _id(): MapId = map.id

    @Implementation
    fun addSource(source: Source) {
        map.sources.add(source)
    }

    @Implementation
    fun removeSource(source: Source) {
        map.sources.remove(source)
    }

    @Implementation
    protected fun _getSources(): List<Source> = map.sources.toList()

    @Implementation
    protected fun _attributes(): Attributes = Attributes(Handles.add(map))

    @Implementation
    protected fun _interactive(): Boolean = map.interactive.value

    @Implementation
    protected fun _setInteractive(interactive: Boolean) {
        map.interactive.value = interactive
    }

    @Implementation
    protected fun _interactiveChannel(): StatefulChannel<Boolean> = map.interactive

    @Implementation
    protected fun _hideCopyright(): Boolean = map.hideCopyright.value

    @Implementation
    protected fun _hideCopyrightChannel(): StatefulChannel<Boolean> = map.hideCopyright

    @Implementation
    protected fun _productType(): ProductType = map.productType.value

    @Implementation
    protected fun _productTypeChannel(): StatefulChannel<ProductType> = map.productType

    @Implementation
    protected fun _mapVisibilityState(): MapVisibilityState = map.visibility.value

    @Implementation
    protected fun _setMapVisibilityState(state: MapVisibilityState) {
        map.visibility.value = state
    }

    @Implementation
    protected fun _mapVisibilityStateChannel(): StatefulChannel<MapVisibilityState> = map.visibility

    @Implementation
    protected fun _graphicsPreset(): GraphicsPreset? = map.graphicsPreset

    @Implementation
    protected fun _setGraphicsPreset(preset: GraphicsPreset?) {
        map.graphicsPreset = preset
    }

    /** The object drawn at [point], and the point of the map there. */
    @Implementation
    fun `$getMapObject`(point: ScreenPoint, distance: ScreenDistance): Future<RenderedObjectInfo?> =
        ReadyFuture(map.hitTest(point, distance.value)?.let { renderedInfo(it, point) })

    @Implementation
    fun getRenderedObjects(point: ScreenPoint, distance: ScreenDistance): Future<List<RenderedObjectInfo>> =
        ReadyFuture(listOfNotNull(map.hitTest(point, distance.value)?.let { renderedInfo(it, point) }))

    private fun renderedInfo(item: EngineMapObject, point: ScreenPoint) =
        RenderedObjectInfo(RenderedObject(checkNotNull(item.wrapper)), map.camera.toGeo(point))
}

@Implements(Attributes::class)
class ShadowAttributes : ShadowNativeObject() {
    @Implementation
    fun setAttributeValue(name: String, value: AttributeValue) {
        peer<EngineMap>().attributes[name] = value
    }

    @Implementation
    fun removeAttribute(name: String) {
        peer<EngineMap>().attributes.remove(name)
    }
}

@Implements(BaseCamera::class)
open class ShadowBaseCamera : ShadowNativeObject() {
    protected val camera: EngineCamera
        get() = peer()

    @Implementation
    protected fun _position(): CameraPosition = camera.position

    @Implementation
    protected fun _size(): ScreenSize = camera.size

    @Implementation
    protected fun _setSize(size: ScreenSize) {
        camera.size = size
    }

    @Implementation
    protected fun _devicePpi(): DevicePpi = camera.devicePpi

    /** Moves are made at once, so the camera is never busy. */
    @Implementation
    protected fun _state(): CameraState = CameraState.FREE

    @Implementation
    protected fun _changed(): Channel<CameraChange> = camera.changes

    @Implementation
    fun startTransaction(): CameraTransactionGuard = CameraTransactionGuard(Handles.add(camera.startTransaction()))
}

@Implements(Camera::class)
class ShadowCamera : ShadowBaseCamera() {
    @Implementation
    protected fun _behaviour(): CameraBehaviourChange = camera.behaviour

    @Implementation
    fun setBehaviour(behaviour: CameraBehaviour) = camera.setBehaviour(behaviour)

    /** Nothing is drawn, so there is no animation: the camera is at [position] at once. */
    @Implementation
    fun move(position: CameraPosition, time: ru.alneria.sdk.Duration, animationType: CameraAnimationType) =
        camera.move(position)

    @Implementation
    fun setViewportRestriction(rect: GeoRect?) = camera.restrictViewport(rect)
}

@Implements(DgisSource::class)
class ShadowDgisSource : ShadowNativeObject() {
    companion object {
        @JvmStatic
        @Implementation
        fun createDgisSource(context: Context): Source = DgisSource(Handles.add(EngineSource("2GIS")))

        @JvmStatic
        @Implementation
        fun createImmersiveDgisSource(context: Context): Source = DgisSource(Handles.add(EngineSource("2GIS immersive")))
    }
}

@Implements(MyLocationMapObjectSource::class)
class ShadowMyLocationMapObjectSource : ShadowNativeObject() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(context: Context, settings: MyLocationControllerSettings, levelId: ru.alneria.sdk.LevelId?): Long =
            Handles.add(EngineSource("my location"))
    }
}

/** The renderer is not rebuilt: it draws nothing, so its first frame and its data are there at once. */
@Implements(MapRenderer::class)
class ShadowMapRenderer : ShadowNativeObject() {
    @Implementation
    fun setMaxFps(maxFps: ru.alneria.sdk.map.Fps?, powerSavingMaxFps: ru.alneria.sdk.map.Fps?) = Unit

    @Implementation
    fun waitForRendering(): Future<Unit> = ReadyFuture(Unit)

    @Implementation
    fun waitForLoading(): Future<Boolean> = ReadyFuture(true)

    companion object {
        @JvmStatic
        @Implementation
        fun create(map: Map): MapRenderer = MapRenderer(Handles.add(Handles.peerOf<EngineMap>(map)))
    }
}

/** The surface tells the map's camera the size of the view. */
@Implements(MapSurfaceProvider::class)
class ShadowMapSurfaceProvider : ShadowNativeObject() {
    private var active = false

    @Implementation
    protected fun _active(): Boolean = active

    @Implementation
    protected fun _setActive(active: Boolean) {
        this.active = active
    }

    @Implementation
    fun setSurfaceSize(size: ScreenSize) {
        peer<EngineMap>().camera.size = size
    }

    companion object {
        @JvmStatic
        @Implementation
        fun get(map: Map): MapSurfaceProvider = MapSurfaceProvider(Handles.add(Handles.peerOf<EngineMap>(map)))
    }
}

@Implements(MapGestureRecognizer::class)
class ShadowMapGestureRecognizer : ShadowNativeObject() {
    private val recognizer: EngineRecognizer
        get() = peer()

    @Implementation
    fun `$addTouchPoint`(touchPoint: ScreenPoint, state: TouchPointState, timeStamp: Long) =
        recognizer.addTouchPoint(touchPoint, state, timeStamp)

    @Implementation
    fun `$processTouchEvent`(timeDelta: ru.alneria.sdk.Duration): Boolean =
        recognizer.processTouchEvent(timeDelta.inMilliseconds)

    @Implementation
    fun `$onDevicePpiChanged`(devicePpi: DevicePpi) {
        recognizer.devicePpi = devicePpi
    }

    @Implementation
    fun `$cancel`() = recognizer.cancel()

    @Implementation
    protected fun _tap(): Channel<ScreenPoint> = recognizer.tap

    @Implementation
    protected fun _longTouch(): Channel<ScreenPoint> = recognizer.longTouch

    @Implementation
    protected fun _dragBegin(): Channel<ru.alneria.sdk.map.DragBeginData> = recognizer.dragBegin

    @Implementation
    protected fun _dragMove(): Channel<ScreenPoint> = recognizer.dragMove

    @Implementation
    protected fun _dragEnd(): Channel<Boolean> = recognizer.dragEnd

    @Implementation
    protected fun _gestureManager(): GestureManager = GestureManager(Handles.add(recognizer))

    companion object {
        @JvmStatic
        @Implementation
        fun `$create`(map: Map): MapGestureRecognizer =
            MapGestureRecognizer(Handles.add(EngineRecognizer(Handles.peerOf(map))))
    }
}

@Implements(MapObjectManager::class)
class ShadowMapObjectManager : ShadowNativeObject() {
    private val manager: EngineObjectManager
        get() = peer()

    @Implementation
    protected fun _isVisible(): Boolean = manager.visible

    @Implementation
    protected fun _setVisible(value: Boolean) {
        manager.visible = value
    }

    @Implementation
    fun addObject(obj: SimpleMapObject) = manager.add(listOf(obj))

    @Implementation
    fun addObjects(objects: List<SimpleMapObject>) = manager.add(objects)

    @Implementation
    fun removeObject(obj: SimpleMapObject) = manager.remove(listOf(obj))

    @Implementation
    fun removeObjects(objects: List<SimpleMapObject>) = manager.remove(objects)

    @Implementation
    fun removeAndAddObjects(objectsToRemove: List<SimpleMapObject>, objectsToAdd: List<SimpleMapObject>) {
        manager.remove(objectsToRemove)
        manager.add(objectsToAdd)
    }

    @Implementation
    fun removeAll() = manager.objects.clear()

    /** What the manager draws with the camera at [position]: markers, and clusters where they are close. */
    @Implementation
    fun clusteringObjects(position: CameraPosition): List<MapObject> =
        manager.shownObjects(position).map { checkNotNull(it.wrapper) }

    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(map: Map, id: String?): Long =
            Handles.add(EngineObjectManager(Handles.peerOf(map), null))

        @JvmStatic
        @Implementation
        fun withClustering(
            map: Map, cellSize: LogicalPixel, trackingDistanceFromEdges: Zoom, clusterRenderer: SimpleClusterRenderer,
            deactivateThreshold: Zoom, id: String?,
        ): MapObjectManager = MapObjectManager(
            Handles.add(EngineObjectManager(Handles.peerOf(map), Clustering(cellSize, trackingDistanceFromEdges, clusterRenderer))),
        )
    }
}

@Implements(MapObject::class)
open class ShadowMapObject : ShadowNativeObject() {
    @Implementation
    protected fun _userData(): Any? = peer<EngineMapObject>().userData

    @Implementation
    protected fun _setUserData(data: Any?) {
        peer<EngineMapObject>().userData = data
    }
}

@Implements(SimpleMapObject::class)
open class ShadowSimpleMapObject : ShadowMapObject() {
    @Implementation
    protected fun _isVisible(): Boolean = peer<EngineMapObject>().visible

    @Implementation
    protected fun _setVisible(visible: Boolean) {
        peer<EngineMapObject>().visible = visible
    }
}

@Implements(Marker::class)
class ShadowMarker : ShadowSimpleMapObject() {
    private val marker: EngineMarker
        get() = peer()

    @Implementation
    protected fun _position(): GeoPointWithElevation = marker.position

    @Implementation
    protected fun _setPosition(position: GeoPointWithElevation) {
        marker.position = position
    }

    @Implementation
    protected fun _icon(): Image? = marker.icon?.let { Image(Handles.add(it)) }

    @Implementation
    protected fun _setIcon(icon: Image?) {
        marker.icon = icon?.let { Handles.peerOf(it) }
    }

    @Implementation
    protected fun _iconWidth(): LogicalPixel = marker.iconWidth

    @Implementation
    protected fun _setIconWidth(width: LogicalPixel) {
        marker.iconWidth = width
    }

    @Implementation
    fun setSuppressOnOverlap(suppress: Boolean) {
        marker.suppressOnOverlap = suppress
    }

    companion object {
        @JvmStatic
        @Implementation
        protected fun _constructor(options: MarkerOptions): Long = Handles.add(EngineMarker(options))
    }
}

@Implements(SimpleClusterObject::class)
class ShadowSimpleClusterObject : ShadowSimpleMapObject() {
    @Implementation
    protected fun _objectCount(): Int = peer<EngineCluster>().markers.size
}
