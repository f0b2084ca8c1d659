// Stand-in for the map SDK's classes around MapView that are not in the tree: MapOptions, MapTheme, the render
// mode and copyright options, MapRenderer and MapSurfaceProvider (handles to the engine's renderer: their
// functions stay external, and the renderer is not rebuilt), the views that show the map (MapViewImpl,
// MapSurfaceView, MapTextureView) and the copyright view.
package ru.alneria.sdk.map

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import ru.alneria.sdk.Color
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.R
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

/** What a MapView starts with. */
class MapOptions {
    var sources: List<Source>? = null
    var styleFile: File? = null
    var position: CameraPosition = CameraPosition(GeoPoint(Latitude(0.0), Longitude(0.0)), Zoom(0f))
    var mapAttributes: kotlin.collections.Map<String, AttributeValue> = emptyMap()
    var fontIconSizeMultiplier: Float? = null
    var graphicsPreset: GraphicsPreset? = null
    var theme: MapTheme? = null
    var renderMode: MapRenderMode = MapRenderMode.SURFACE
    var copyrightInsetsSides: Int? = null
    var maxFps: Fps? = null
    var powerSavingMaxFps: Fps? = null

    companion object {
        /** MapView attributes of a layout; this stand-in declares none, so the defaults apply. */
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet): MapOptions = MapOptions()
    }
}

/** The style theme of the map and the colour shown while it loads. */
data class MapTheme(val name: String, val loadingBackground: Color) {
    companion object {
        @JvmStatic
        val defaultTheme = MapTheme("day", Color(0xFFF2EFE9.toInt()))

        @JvmStatic
        val defaultDarkTheme = MapTheme("night", Color(0xFF1F2226.toInt()))
    }
}

/** True when the system is in night mode. */
fun getNightMode(configuration: Configuration): Boolean =
    configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

enum class MapRenderMode { SURFACE, TEXTURE }

/** Sides of the map view whose system insets move the copyright view, as bits. */
enum class CopyrightInsetsSide(val value: Int) {
    LEFT(1), TOP(2), RIGHT(4), BOTTOM(8);

    companion object {
        @JvmStatic
        fun all(): Int = values().fold(0) { bits, side -> bits or side.value }
    }
}

/** Where the copyright goes on a snapshot. */
enum class Alignment { BOTTOM_RIGHT }

/** Frames per second. */
data class Fps(val value: Int)

/** A snapshot of the map. */
class ImageData

enum class GraphicsApi { OPEN_GL, VULKAN }

enum class MapVisibilityState { VISIBLE, HIDDEN }

class MapDataLoadingState

class ProductType

class Style(handle: Long) : NativeObject(handle)

/** A source of map data (the 2GIS data, a route, the user's position...). */
open class Source(handle: Long) : NativeObject(handle)

/** The source of the 2GIS map data. */
class DgisSource(handle: Long) : Source(handle) {
    companion object {
        @JvmStatic
        external fun createDgisSource(context: ru.alneria.sdk.Context): Source

        @JvmStatic
        external fun createImmersiveDgisSource(context: ru.alneria.sdk.Context): Source
    }
}

/** Value of a style attribute of the map. */
data class AttributeValue(val value: Any?) {
    /** The value when it is a boolean. */
    val asBoolean: Boolean?
        get() = value as? Boolean
}

/** Style attributes of a map. */
class Attributes(handle: Long) : NativeObject(handle) {
    external fun getAttributeValue(name: String): AttributeValue

    external fun setAttributeValue(name: String, value: AttributeValue)

    external fun removeAttribute(name: String)

    /** Sends the names of the attributes that each change set or removed. */
    val changed: ru.alneria.sdk.Channel<Set<String>>
        get() = _changed()

    private external fun _changed(): ru.alneria.sdk.Channel<Set<String>>
}

/** Draws a map into the surface that its MapSurfaceProvider holds. */
class MapRenderer(handle: Long) : NativeObject(handle) {
    val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()

    external fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?)

    /** Completes once the first frame is drawn. */
    external fun waitForRendering(): Future<Unit>

    /** Completes with true once the data of the visible area is loaded. */
    external fun waitForLoading(): Future<Boolean>

    external fun takeSnapshot(alignment: Alignment): Future<ImageData>

    private external fun _fpsChannel(): StatefulChannel<Fps>

    companion object {
        @JvmStatic
        external fun create(map: Map): MapRenderer
    }
}

/** The surface a map is drawn into; inactive while the map view is hidden. */
class MapSurfaceProvider(handle: Long) : NativeObject(handle) {
    var active: Boolean
        get() = _active()
        set(value) = _setActive(value)

    /** The view that shows the surface got a new size. */
    external fun setSurfaceSize(size: ScreenSize)

    private external fun _active(): Boolean
    private external fun _setActive(active: Boolean)

    companion object {
        @JvmStatic
        external fun get(map: Map): MapSurfaceProvider
    }
}

/** The view a MapView shows its map in; it passes its size to the surface and its touches to the gestures. */
internal interface MapViewImpl {
    val view: View

    fun attachToMap(surfaceProvider: MapSurfaceProvider, gestures: MapGestureRecognitionManager)

    fun detachFromMap()
}

/** Keeps the map of a MapViewImpl and passes on what the view gets. */
private class MapViewLink {
    private var surfaceProvider: MapSurfaceProvider? = null
    private var gestures: MapGestureRecognitionManager? = null

    fun attach(surfaceProvider: MapSurfaceProvider, gestures: MapGestureRecognitionManager, width: Int, height: Int) {
        this.surfaceProvider = surfaceProvider
        this.gestures = gestures
        sizeChanged(width, height)
    }

    fun detach() {
        surfaceProvider = null
        gestures = null
    }

    fun sizeChanged(width: Int, height: Int) {
        if (width > 0 && height > 0) surfaceProvider?.setSurfaceSize(ScreenSize(width, height))
    }

    fun touch(event: MotionEvent): Boolean =
        gestures?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
}

internal class MapSurfaceView(context: Context) : SurfaceView(context), MapViewImpl {
    private val link = MapViewLink()

    override val view: View
        get() = this

    override fun attachToMap(surfaceProvider: MapSurfaceProvider, gestures: MapGestureRecognitionManager) =
        link.attach(surfaceProvider, gestures, width, height)

    override fun detachFromMap() = link.detach()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        link.sizeChanged(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = link.touch(event)
}

internal class MapTextureView(context: Context) : TextureView(context), MapViewImpl {
    private val link = MapViewLink()

    override val view: View
        get() = this

    override fun attachToMap(surfaceProvider: MapSurfaceProvider, gestures: MapGestureRecognitionManager) =
        link.attach(surfaceProvider, gestures, width, height)

    override fun detachFromMap() = link.detach()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        link.sizeChanged(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = link.touch(event)
}

/** The 2GIS copyright shown over the map; hidden while [hideDgisLogo] is set. */
class DGisCopyrightView(context: Context) : FrameLayout(context) {
    var showApiVersionInCopyrightView = false
    var interactive = true
    var productType: ProductType? = null
    var hideDgisLogo = false
        set(value) {
            field = value
            visibility = if (value) View.GONE else View.VISIBLE
        }

    private var uriOpener: ((String) -> Unit)? = null

    fun setUriOpener(opener: (String) -> Unit) {
        uriOpener = opener
    }

    /** A tap on the copyright opens the data's copyright page (setting dgis_copyright_url) while the map is interactive. */
    fun onCopyrightClick(view: View) = open(context.getString(R.string.dgis_copyright_url))

    /** A tap on the privacy link opens the privacy policy (setting dgis_privacy_policy_url) while the map is interactive. */
    fun onPrivacyPolicyClick(view: View) = open(context.getString(R.string.dgis_privacy_policy_url))

    /** Through the app's opener, else the system's viewer for the link. */
    private fun open(url: String) {
        if (!interactive || url.isEmpty()) return
        uriOpener?.invoke(url)
            ?: context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Shows [theme] on [map], through its "theme" style attribute as MapView sets it at creation. */
internal fun setTheme(map: Map, theme: MapTheme) = map.setAttribute("theme", AttributeValue(theme.name))

/** Whether indoor plans are shown. */
class IndoorManagerState

/** A building whose floor plans the map shows. */
class IndoorBuilding(handle: Long) : NativeObject(handle)
