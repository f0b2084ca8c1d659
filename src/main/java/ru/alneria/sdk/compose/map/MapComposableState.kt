package ru.alneria.sdk.compose.map

import android.view.Gravity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.alneria.sdk.Future
import ru.alneria.sdk.compose.map.internal.MapViewWrapper
import ru.alneria.sdk.map.Alignment
import ru.alneria.sdk.map.Fps
import ru.alneria.sdk.map.GestureManager
import ru.alneria.sdk.map.ImageData
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.TouchEventsObserver

/**
 * Use this class to control map parameters.
 * Delegates the calls to the internal map view.
 *
 * @constructor creates new instance of [MapComposableState].
 * @param mapOptions map options object used by internal MapView.
 */
class MapComposableState(
    internal val mapOptions: MapOptions,
) {
    /**
     * Stays null until a view is attached. Setters always store the value in their field or flow
     * first, so updates made while it is null are only recorded there.
     */
    internal var internalState: MapViewWrapper? = null

    private val _map = MutableStateFlow<Map?>(null)

    val map: StateFlow<Map?> = _map.asStateFlow()

    internal fun setMap(map: Map) {
        // A state instance accepts one map; a second call throws IllegalStateException.
        check(_map.value == null)
        _map.value = map
    }

    /**
     * Returns null while no view is attached.
     */
    fun takeSnapshot(alignment: Alignment = Alignment.BOTTOM_RIGHT): Future<ImageData>? =
        internalState?.takeSnapshot(alignment)

    fun gestureManager(): GestureManager? = internalState?.gestureManager()

    private val _theme = MutableStateFlow(MapTheme.defaultTheme)

    /**
     * A [MapTheme] that should be used for [Map] displaying.
     */
    val theme: StateFlow<MapTheme> = _theme.asStateFlow()

    /**
     * The flow is updated even when no view is attached, so the value is kept for later.
     */
    fun setTheme(value: MapTheme) {
        _theme.value = value
        internalState?.updateTheme(value)
    }

    private val _copyrightMargins = MutableStateFlow(MapComposableDefaults.copyrightMargins)

    /**
     * Margins configuration of Copyright View placed on the map.
     */
    val copyrightMargins: StateFlow<CopyrightMargins> = _copyrightMargins.asStateFlow()

    fun setCopyrightMargins(value: CopyrightMargins) {
        _copyrightMargins.value = value
        internalState?.updateCopyrightMargins(value)
    }

    /**
     * Gravity flags are bit masks and combine with or; the default puts the view at bottom-end.
     */
    private val _copyrightGravity = MutableStateFlow(Gravity.BOTTOM or Gravity.END)

    /**
     * A gravity [Gravity] value of Copyright View placed on the map.
     */
    val copyrightGravity: StateFlow<Int> = _copyrightGravity.asStateFlow()

    fun setCopyrightGravity(gravity: Int) {
        _copyrightGravity.value = gravity
        internalState?.updateCopyrightGravity(gravity)
    }

    /**
     * A custom callback which will be called on tapping to the copyright link on the built-in
     * Copyright View, placed on the map.
     */
    internal var copyrightUriOpener: ((String) -> Unit)? = null
        set(value) {
            // Only a non-null opener is forwarded to the view. A null value is stored but not
            // passed on.
            value?.let { internalState?.updateCopyrightUriOpener(it) }
            field = value
        }

    fun setCopyrightUriOpener(opener: (String) -> Unit) {
        copyrightUriOpener = opener
    }

    private val _showApiVersionInCopyright = MutableStateFlow(false)

    /**
     * Whether API version information is shown for the built-in Copyright View.
     */
    val showApiVersionInCopyright: StateFlow<Boolean> = _showApiVersionInCopyright.asStateFlow()

    fun setShowApiVersionInCopyright(value: Boolean) {
        _showApiVersionInCopyright.value = value
        internalState?.updateShowApiVersionInCopyrightView(value)
    }

    /**
     * A callback which will be called on tapping to any object on the map.
     */
    var objectTappedCallback: ((RenderedObjectInfo) -> Unit)? = null
        set(value) {
            // The field is assigned before forwarding, so a callback set while detached is still
            // held, and null is forwarded as is.
            field = value
            internalState?.updateObjectTappedCallback(value)
        }

    /**
     * A callback which will be called on long tapping to any object on the map.
     */
    var objectLongTouchCallback: ((RenderedObjectInfo) -> Unit)? = null
        set(value) {
            field = value
            internalState?.updateObjectLongTouchCallback(value)
        }

    /**
     * A callback for the FPS counter of the map.
     */
    var fpsCounterCallback: ((Fps) -> Unit)? = null
        set(value) {
            field = value
            internalState?.updateFpsCounterCallback(value)
        }

    /**
     * Null is the initial value and, like any other value, is forwarded unchanged.
     */
    private val _maxFps = MutableStateFlow<Fps?>(null)

    /**
     * The maximum possible frame rate which will be used for rendering the map in normal mode.
     */
    val maxFps: StateFlow<Fps?> = _maxFps.asStateFlow()

    fun setMaxFps(fps: Fps?) {
        _maxFps.value = fps
        internalState?.updateMaxFps(fps)
    }

    private val _powerSavingMaxFps = MutableStateFlow<Fps?>(null)

    /**
     * The maximum possible frame rate which will be used for rendering the map in power saving mode.
     */
    val powerSavingMaxFps: StateFlow<Fps?> = _powerSavingMaxFps.asStateFlow()

    fun setPowerSavingMaxFps(fps: Fps?) {
        _powerSavingMaxFps.value = fps
        internalState?.updatePowerSavingMaxFps(fps)
    }

    /**
     * A custom observer of touch events on the map.
     */
    var touchEventsObserver: TouchEventsObserver? = null
        set(value) {
            field = value
            internalState?.updateTouchEventsObserver(value)
        }
}
