package ru.alneria.sdk.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.lang.ref.WeakReference
import ru.alneria.sdk.Color
import ru.alneria.sdk.ContextMonitor
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.Logger
import ru.alneria.sdk.MapContextObserver
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel

open class MapView : FrameLayout, DefaultLifecycleObserver {
    /**
     * Mutable so insets can be updated side by side; one instance holds user margins and another
     * holds window insets, and updateCopyrightMargins adds the two.
     */
    data class Margins(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0)
    /**
     * Only the map id goes into the parcel, and the map itself is looked up in the in-memory
     * registry, so restoring yields a map only within the same process.
     */
    class SavedState : BaseSavedState {
        /**
         * Yields null in three cases: the id was never registered, the weak reference has been
         * cleared, or the map is no longer valid.
         */
        val map: Map?
            get() {
                val ref = maps[mapId]
                return if (ref != null) {
                    val map = ref.get()
                    if (map != null && map.isValid) {
                        map
                    } else {
                        null
                    }
                } else {
                    null
                }
        }

        /**
         * Stays MapId(0) when the view had no map at save time.
         */
        private var mapId: MapId = MapId(0)

        /**
         * Registers only when both the clone and the shared map exist. The key is the clone's id,
         * but the value is the shared map, because the shared map is what a restored view reuses.
         */
        constructor(mapView: MapView, parcelable: Parcelable?) : super(parcelable) {
            if (mapView.map != null && mapView.sharedMap != null) {
                val id = mapView.map!!.id
                mapId = id
                maps[id] = WeakReference<Map>(mapView.sharedMap)
            }
        }

        /**
         * Must read exactly what writeToParcel writes, in the same order.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            mapId = MapId(parcel.readInt())
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(mapId.value)
        }

        companion object {
            /**
             * Static and shared by every SavedState. Values are weak references, so the registry
             * alone does not keep a map alive.
             */
            private val maps: MutableMap<MapId, WeakReference<Map>> = LinkedHashMap<MapId, WeakReference<Map>>()

            /**
             * Android looks up this field by name to recreate the state from a Parcel.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Set once in init. initMap may later fill in its sources, which changes the object the caller
     * passed in.
     */
    lateinit var mapOptions: MapOptions
        private set

    /**
     * The view's own clone of sharedMap, used for the camera, rendering and visibility. It is
     * closed and cleared on detach.
     */
    internal var map: Map? = null

    /**
     * Before onMapReady the renderer is null, so the value is only stored; onMapReady applies it
     * through updateRendererFps.
     */
    var maxFps : Fps? = null
        set(value) {
            field = value;
            updateRendererFps()
        }

    var powerSavingMaxFps : Fps? = null
        set(value) {
            field = value;
            updateRendererFps()
        }

    /**
     * The map handed to getMapAsync callbacks and saved in SavedState. Detach never closes it, so
     * a reattach can clone it again.
     */
    internal var sharedMap: Map? = null

    /**
     * Throws if read before init, but init always assigns _mapTheme.
     */
    val mapTheme: MapTheme
        get() {
            return _mapTheme!!
        }

    var showApiVersionInCopyrightView : Boolean = false
        set(value) {
            field = value;
            dgisCopyrightView.showApiVersionInCopyrightView = value;
        }

    /**
     * These four closeables are released and nulled in onDetachedFromWindow.
     */
    private var lifecycleSubscription: AutoCloseable? = null
    private var interactivityChangedCloseable: AutoCloseable? = null
    private var hideCopyrightChangedCloseable: AutoCloseable? = null
    private var productTypeCloseable: AutoCloseable? = null

    private var _mapTheme: MapTheme? = null
    private lateinit var surfaceView: MapViewImpl
    private lateinit var dgisCopyrightView: DGisCopyrightView
    private var surfaceProvider: MapSurfaceProvider? = null
    private var renderer: MapRenderer? = null
    private var createMapFuture: Future<Map>? = null;
    /**
     * Covers the surface with the loading background until the first frame is rendered, then is
     * removed and set to null.
     */
    private var coverView: View?= null;
    private var attachedToWindow = false
    /**
     * Callbacks registered before sharedMap exists. onMapReady runs each once and then clears the
     * list.
     */
    private var readyMapCallbacks: MutableList<(Map) -> Unit> = mutableListOf<(Map) -> Unit>()

    /**
     * Starts true so the map can be active even if no lifecycle event arrives; onStop and onStart
     * toggle it.
     */
    private var activityIsStarted = true

    /**
     * The logo is hidden when either flag is true; see updateCopyrightVisibility.
     */
    private var hideCopyrightExternal = false;
    private var hideCopyrightByChannel = false;
    private var copyrightMargins : Margins = Margins();
    private var copyrightInsets : Margins = Margins();

    private var gestureRecognitionManager: MapGestureRecognitionManager = MapGestureRecognitionManager()

    private var objectTappedCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()
    private var objectLongTouchCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()
    private var touchEventsObserver: TouchEventsObserver? = null

    /**
     * Looks up the rendered object within one screen unit of the point. Callbacks run only when a
     * map exists and the lookup returns a non-null object.
     */
    private fun callMapObjectCallbacks(point: ScreenPoint, callbacks: List<(RenderedObjectInfo) -> Unit>) {
        val map = map ?: return
        map.getMapObject(point, ScreenDistance(1f)).onResult { renderedObjectInfo ->
            renderedObjectInfo?.let {
                callbacks.forEach {
                    it(renderedObjectInfo)
                }
            }
        }
    }

    private fun hideCopyright(hideCopyright: Boolean) {
        hideCopyrightExternal = hideCopyright;
        updateCopyrightVisibility()
    }

    /**
     * Builds a new map asynchronously from mapOptions, the display metrics, the theme and the
     * background color. The result arrives in the completion handler set up below.
     */
    private fun initMap() {
        val dgis = DGis.context()

        val builder = MapBuilder();
        // Default sources are written back into mapOptions, so later builds reuse them.
        if(mapOptions.sources == null)
             mapOptions.sources = createDefaultSources(dgis)

        for(source in mapOptions.sources!!){
            builder.addSource(source);
        }
        builder.setDevicePpi(DevicePpi(resources.displayMetrics.densityDpi.toFloat()),
            DeviceDensity(resources.displayMetrics.density))
        builder.setAttribute("theme", AttributeValue(mapTheme.name));
        builder.setSystemFontIconSizeMultiplier(resources.configuration.fontScale)

        // Only a plain ColorDrawable background is passed on; any other drawable leaves the
        // builder's default.
        with (background) {
            when (this) {
                is ColorDrawable -> {
                    builder.setBackgroundColor(Color(color))
                }
            }
        }

        // The observer is optional. When present, it is told about the new map before the view
        // uses it.
        var contextObserver: MapContextObserver? = ContextMonitor.INSTANCE.createObserver();
        if(contextObserver != null)
            builder.setContextObserver(contextObserver);

        val styleFile = mapOptions.styleFile
        if (styleFile != null) {
            builder.setStyle(dgis, styleFile);
        }
        builder.setPosition(mapOptions.position);
        builder.setAttributes(mapOptions.mapAttributes);
        mapOptions.fontIconSizeMultiplier?.let {
            builder.setFontIconSizeMultiplier(it.toFloat());
        }
        mapOptions.graphicsPreset?.let {
            builder.setGraphicsPreset(it);
        }
        // The future is stored only after the completion handlers are attached
        createMapFuture = builder.createMap(dgis).also { future ->
            future.onComplete({ m ->
                contextObserver?.onMapCreated(m);
                // The created map becomes the shared map, and the view works on a clone of it.
                // onMapReady requires both fields to be set.
                sharedMap = m;
                map = m.clone();
                onMapReady();
            },{ error ->
                Logger.e("Failed to create Map:", error);
            })
        }
    }

    /**
     * Common finish for both attach paths. It expects map and sharedMap to be set and throws
     * otherwise.
     */
    private fun onMapReady() {
        fun hideCover() {
            removeView(coverView)
            coverView = null
        }

        // Cleared so that a later detach does not close a future that has already completed.
        createMapFuture = null
        val map = this.map ?: throw IllegalStateException("there is no map available")
        // The size is set only once the view is laid out; at 0x0 the camera keeps its size and the
        // step is skipped.
        map.camera.use { camera ->
            if (width > 0 && height > 0) {
                camera.size = ScreenSize(width, height)
            }
        }
        // The provider and renderer must exist before the surface is attached and before
        // updateMapVisibility can toggle the provider.
        surfaceProvider = MapSurfaceProvider.get(map)
        renderer = MapRenderer.create(map)
        updateRendererFps()
        gestureRecognitionManager.attachToMap(map)
        surfaceView.attachToMap(surfaceProvider!!, gestureRecognitionManager)
        updateMapVisibility()
        // Applies a theme that setTheme may have stored while no map existed.
        setTheme(map, mapTheme);
        map.setSystemFontIconSizeMultiplier(resources.configuration.fontScale);
        interactivityChangedCloseable = map.interactiveChannel.connect { interactive -> dgisCopyrightView.interactive = interactive };
        hideCopyrightChangedCloseable = map.hideCopyrightChannel.connect { hide ->  hideCopyrightByChannel = hide; updateCopyrightVisibility(); }
        productTypeCloseable = map.productTypeChannel.connect { productType -> dgisCopyrightView.productType = productType }
        val sharedMap = sharedMap ?: throw IllegalStateException("map cannot be returned");
        // Queued callbacks receive the shared map, not the view's clone.
        for (callback in readyMapCallbacks) {
            callback(sharedMap)
        }
        readyMapCallbacks.clear();
        // The cover is removed whether rendering succeeds or fails, so an error cannot leave the
        // map hidden.
        renderer!!.waitForRendering().onComplete({ hideCover() },
        {  error -> Logger.e("MapView.waitForRendering error:", error); hideCover() });
    }

    private fun updateCopyrightVisibility() {
        dgisCopyrightView.hideDgisLogo = hideCopyrightByChannel || hideCopyrightExternal;
    }

    /**
     * Active only when all three conditions hold. For example, started and attached but INVISIBLE
     * gives HIDDEN and an inactive surface. visibility is this view's own flag.
     */
    private fun updateMapVisibility() {
        val mapActive = activityIsStarted && attachedToWindow && visibility == View.VISIBLE

        surfaceProvider?.active = mapActive
        map?.mapVisibilityState = (mapActive.let {
            if (it) MapVisibilityState.VISIBLE else MapVisibilityState.HIDDEN
        })
    }

    private fun onApplyCopyrightWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetSides = mapOptions.copyrightInsetsSides ?: CopyrightInsetsSide.all();

        if((insetSides and CopyrightInsetsSide.all()) != 0) {
            if((insetSides and CopyrightInsetsSide.LEFT.value) != 0) {
                copyrightInsets.left = insets.systemWindowInsetLeft
            }
            if((insetSides and CopyrightInsetsSide.TOP.value) != 0) {
                copyrightInsets.top = insets.systemWindowInsetTop
            }
            if((insetSides and CopyrightInsetsSide.RIGHT.value) != 0) {
                copyrightInsets.right = insets.systemWindowInsetRight
            }
            if((insetSides and CopyrightInsetsSide.BOTTOM.value) != 0) {
                copyrightInsets.bottom = insets.systemWindowInsetBottom
            }
            updateCopyrightMargins();
        }
        return insets
    }

    /**
     * Reports whether an android:background attribute was given. If so, the cover gets the
     * background that the FrameLayout constructor already applied, and init skips the theme's
     * loading color.
     */
    private fun setBackgroundAttributeColor(attributes: AttributeSet?) : Boolean
    {
        val attrs = intArrayOf(android.R.attr.background)
        val a = context.obtainStyledAttributes(attributes, attrs);
        var backgroundSet : Boolean = false;

        // The array holds a single attribute, so the index is 0.
        if(a.hasValue(attrs.indexOf(android.R.attr.background))){
            coverView?.let {
                it.background = background;
            }
            backgroundSet = true;
        }

        // A TypedArray must be recycled after use.
        a.recycle();
        return backgroundSet;
    }

    /**
     * Each side is the user margin plus the window inset; for example, a left margin of 16 and a
     * left inset of 24 give 40.
     */
    private fun updateCopyrightMargins() {
        val layoutParams = dgisCopyrightView.layoutParams as LayoutParams;
        layoutParams.setMargins(
            copyrightMargins.left + copyrightInsets.left,
            copyrightMargins.top + copyrightInsets.top,
            copyrightMargins.right + copyrightInsets.right,
            copyrightMargins.bottom + copyrightInsets.bottom
        )
        // Assigning the layout params back makes the view request a new layout with the changed
        // margins.
        dgisCopyrightView.layoutParams = layoutParams
    }

    /**
     * With no object callbacks, the user's observer is installed directly. If the manager already
     * holds a different observer (the forwarding wrapper), it is kept. Otherwise the wrapper is
     * installed.
     */
    private fun updateTouchEventObserver() {
        if (objectLongTouchCallbacks.isEmpty() && objectTappedCallbacks.isEmpty()) {
            gestureRecognitionManager.touchEventsObserver = touchEventsObserver
            return
        }

        if (gestureRecognitionManager.touchEventsObserver != null
            && gestureRecognitionManager.touchEventsObserver != touchEventsObserver
        ) {
            return
        }

        // The wrapper reads touchEventsObserver on every event, so setTouchEventsObserver can swap
        // the user observer without reinstalling the wrapper.
        gestureRecognitionManager.touchEventsObserver = (object: TouchEventsObserver {

            override fun onDragBegin(data: DragBeginData) {
                touchEventsObserver?.onDragBegin(data)
            }

            override fun onDragEnd() {
                touchEventsObserver?.onDragEnd()
            }

            override fun onDragMove(point: ScreenPoint) {
                touchEventsObserver?.onDragMove(point)
            }

            override fun onLongTouch(point: ScreenPoint) {
                touchEventsObserver?.onLongTouch(point)
                callMapObjectCallbacks(point, objectLongTouchCallbacks)
            }

            override fun onTap(point: ScreenPoint) {
                touchEventsObserver?.onTap(point)
                callMapObjectCallbacks(point, objectTappedCallbacks)
            }
        })
    }

    /**
     * Does nothing until onMapReady creates the renderer, or after detach clears it.
     */
    private fun updateRendererFps() {
        renderer?.setMaxFps(maxFps, powerSavingMaxFps)
    }

    constructor(context: Context) : super(context) {
        init(MapOptions());
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(MapOptions.fromAttributes(context, attrs), attrs);
    }

    /**
     * The given map becomes sharedMap, so attaching clones it instead of building a new map.
     */
    @JvmOverloads constructor(context: Context, map: Map, options: MapOptions = MapOptions()) : super(context) {
        sharedMap = map;
        init(options);
    }

    constructor(context: Context, options: MapOptions) : super(context) {
        init(options);
    }

    private fun init(options: MapOptions, attrs: AttributeSet? = null)
    {
        coverView = View(context)
        addView(coverView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mapOptions = options;
        // With no theme in the options, night mode chooses between "night" and "day" and the
        // matching default loading background.
        _mapTheme = options.theme ?: getNightMode(resources.configuration).let { nightMode ->
            MapTheme(
                if (nightMode) "night" else "day",
                if (nightMode) MapTheme.defaultDarkTheme.loadingBackground else MapTheme.defaultTheme.loadingBackground
            )
        };
        // An XML background overrides the theme's loading color. setBackgroundColor also colors
        // the cover.
        if (attrs == null || !setBackgroundAttributeColor(attrs)) {
            setBackgroundColor(mapTheme.loadingBackground.argb);
        }
        surfaceView = if (options.renderMode == MapRenderMode.SURFACE)
            MapSurfaceView(context)
        else
            MapTextureView(context)
        addView(surfaceView.view, 0)
        dgisCopyrightView = DGisCopyrightView(context)
        addView(dgisCopyrightView)
        setCopyrightGravity(Gravity.BOTTOM or Gravity.END);
        ViewCompat.setOnApplyWindowInsetsListener(dgisCopyrightView) { v, insets -> onApplyCopyrightWindowInsets(v, insets) }
        showApiVersionInCopyrightView = false

        // The renderer is still null here, so the values are only stored until onMapReady.
        maxFps = options.maxFps;
        powerSavingMaxFps = options.powerSavingMaxFps;
    }

    /**
     * Keeps the map's icon scaling in step with the system font scale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        map?.setSystemFontIconSizeMultiplier(newConfig.fontScale)
    }

    /**
     * In edit mode the view is only marked attached and no map is made. Otherwise a valid shared
     * map is cloned; if there is none, a new map is built.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true

        if (isInEditMode) {
            return
        }

        val map = sharedMap.let {if(it != null) it.clone() else null}
        if (map != null && map.isValid) {
            this.map = map;
            // onMapReady is posted rather than called directly. The check skips it if a detach has
            // cleared map before the post runs.
            Handler(Looper.getMainLooper()).post {
                if (this.map != null) {
                    onMapReady()
                }
            }
        } else {
            initMap()
        }

        // When added, the observer receives the lifecycle events up to the owner's current state,
        // so activityIsStarted is corrected at once.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.addObserver(this)
            lifecycleSubscription = AutoCloseable { lifecycleOwner.lifecycle.removeObserver(this@MapView) }
        } ?: Logger.e("LifecycleOwner was not found. MapView will not work properly")
    }

    /**
     * attachedToWindow is cleared before updateMapVisibility, so the map is marked HIDDEN before
     * the provider and clone are closed. sharedMap is left open so it can be reused.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
        // Closes a creation still in progress, if any.
        createMapFuture?.close()
        createMapFuture = null
        surfaceView.detachFromMap()
        gestureRecognitionManager.detachFromMap()
        interactivityChangedCloseable?.close()
        interactivityChangedCloseable = null
        hideCopyrightChangedCloseable?.close()
        hideCopyrightChangedCloseable = null
        productTypeCloseable?.close()
        productTypeCloseable = null
        renderer?.close()
        renderer = null;
        updateMapVisibility()
        surfaceProvider?.close()
        surfaceProvider = null;
        map?.close()
        map = null
        lifecycleSubscription?.close()
        lifecycleSubscription = null;
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateMapVisibility();
    }

    override fun onStart(owner: LifecycleOwner) {
        activityIsStarted = true
        updateMapVisibility()
    }

    override fun onStop(owner: LifecycleOwner) {
        activityIsStarted = false
        updateMapVisibility()
    }

    /**
     * Any non-null state must be a SavedState, or the cast throws. A shared map passed to the
     * constructor wins over the restored one, which may be null.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state != null) {
            val savedState = state as SavedState
            super.onRestoreInstanceState(savedState.superState)
            if (sharedMap == null) {
                sharedMap = savedState.map
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(this, super.onSaveInstanceState());
    }

    /**
     * Throws before onMapReady and after detach, when renderer is null.
     */
    val fpsChannel: StatefulChannel<Fps>
        get() {
            val currentRenderer = renderer
            if (currentRenderer == null) {
                throw IllegalArgumentException("Map must be initialized (getMapAsync completed) before getting MapView.fpsChannel");
            }
            return currentRenderer.fpsChannel
        }

    /**
     * View that renders the map
     */
    val renderView: View
        get() {
            return surfaceView.view
        }

    /**
     * Get map ready
     */
    fun getMapAsync(callback: (Map) -> Unit) {
        // Always delivers on the main looper; when a map exists it is delivered in a later
        // message, never during this call. Without a map the callback waits for onMapReady.
        if (sharedMap != null) {
            Handler(Looper.getMainLooper()).post {
                callback(sharedMap!!)
            }
        } else {
            readyMapCallbacks.add(callback);
        }
    }

    /**
     * Added callback onLongTouch on mapObject (marks, points, etc...)
     */
    fun addObjectLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        // The list allows duplicates, so a callback added twice runs twice.
        objectLongTouchCallbacks.add(callback);
        updateTouchEventObserver()
    }

    /**
     * Added callback onTap on mapObject (marks, points, etc...)
     */
    fun addObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.add(callback);
        updateTouchEventObserver()
    }

    /**
     * coverView is null during construction and after the first frame, so in those states only
     * this view changes.
     */
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        coverView?.let {
            it.setBackgroundResource(resid)
        }
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background);
        coverView?.let {
            it.background = background
        } ?: return;
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        coverView?.let {
            it.setBackgroundColor(color)
        }
    }

    /**
     * Removes a callback added with addObjectLongTouchCallback.
     */
    fun removeLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        // Removes one matching entry. Once both lists are empty, the user's observer replaces the
        // wrapper.
        objectLongTouchCallbacks.remove(callback);
        updateTouchEventObserver()
    }

    /**
     * Removes a callback added with addObjectTappedCallback.
     */
    fun removeObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.remove(callback)
        updateTouchEventObserver()
    }

    /**
     * Add Margins for copyright
     */
    fun setCopyrightMargins(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        // Replaces only the user margins; the stored insets are still added.
        copyrightMargins = Margins(leftMargin, topMargin, rightMargin, bottomMargin)
        updateCopyrightMargins()
    }

    /**
     * Set position from Gravity values for copyright
     */
    fun setCopyrightGravity(gravity: Int) {
        // START or LEFT sets RTL layout direction, anything else LTR. For example, Gravity.BOTTOM
        // or Gravity.END masks to the right-side bits and gives LTR.
        val horizontalGravity: Int = gravity and Gravity.HORIZONTAL_GRAVITY_MASK;
        dgisCopyrightView.layoutDirection = if (horizontalGravity == Gravity.START || horizontalGravity == Gravity.LEFT) LAYOUT_DIRECTION_RTL
        else LAYOUT_DIRECTION_LTR;

        val layoutParams = dgisCopyrightView.layoutParams as LayoutParams;
        layoutParams.gravity = gravity;
        dgisCopyrightView.layoutParams = layoutParams;
    }

    /**
     * Set map theme
     */
    fun setTheme(theme: MapTheme) {
        // Stored always; applied now only if a map exists, otherwise onMapReady applies it.
        _mapTheme = theme;
         map?.let {
            setTheme(it, theme)
         }
    }

    /**
     * Take snapshot of map
     * @param copyrightPosition - Position chosen by the user for the copyright when taking a snapshot
     */
    fun takeSnapshot(copyrightPosition: Alignment = Alignment.BOTTOM_RIGHT): Future<ImageData> {
        // Throws unless the renderer exists, which is between onMapReady and detach.
        return renderer?.takeSnapshot(copyrightPosition) ?: throw IllegalStateException("DGis MapRenderer must be ready")
    }

    /**
     * Added TouchEventObserver for add handling gestures
     */
    fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        // Skipped when unchanged, so the observer chain is not rebuilt for nothing.
        if (this.touchEventsObserver == touchEventsObserver) {
            return;
        }
        this.touchEventsObserver = touchEventsObserver;
        updateTouchEventObserver()
    }

    /**
     * Set custom UriOpener in DGisCopyrightView
     */
    fun setUriOpener(uriOpener: (String) -> Unit) {
        dgisCopyrightView.setUriOpener(uriOpener)
    }

    /**
     * Setup custom gesture recognition engine
     * @param customGestureRecognitionEngine Custom gesture recognition engine
     */
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionManager.useCustomGestureRecognitionEngine(customGestureRecognitionEngine)
    }

    /**
     * Setup default gesture recognition engine
     */
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionManager.useDefaultGestureRecognitionEngine()
    }

    /**
     * gesture manager
     */
    val gestureManager: GestureManager?
        get() {
            // May be null; the result comes straight from the gesture recognition manager.
            return gestureRecognitionManager.getGestureManager()
        }

    internal fun waitForLoading() : Future<Boolean> {
        // With no renderer the future completes at once with false.
        return renderer?.waitForLoading() ?: ReadyFuture(false);
    }


}
