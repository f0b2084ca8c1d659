/*
 * Forwards map settings from the compose layer to a MapViewInternal, calling into the view only
 * when a value differs from the one cached here, so repeated calls with an unchanged value do
 * nothing. The object-tap and long-touch callbacks are swapped by unregistering the previous one
 * before registering the new one. An FPS callback is connected to the view's fps channel only once
 * the map is ready. The init block's getMap handler marks readiness and connects any callback
 * stored earlier. clear resets readiness and closes the open connection.
 */
package ru.alneria.sdk.compose.map.internal

import ru.alneria.sdk.compose.map.CopyrightMargins
import ru.alneria.sdk.map.Alignment
import ru.alneria.sdk.map.Fps
import ru.alneria.sdk.map.GestureManager
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.TouchEventsObserver

class MapViewWrapper(val mapView: MapViewInternal) {

    /**
     * Set only inside the getMap handler and reset by clear; updateFpsCounterCallback connects
     * immediately only while this is true.
     */
    private var mapReady = false

    private var theme: MapTheme? = null

    private var objectTappedCallback: ((RenderedObjectInfo) -> Unit)? = null
    private var objectLongTouchCallback: ((RenderedObjectInfo) -> Unit)? = null

    private var touchEventsObserver: TouchEventsObserver? = null

    /**
     * Handle returned by fpsChannel.connect, closed before a new callback is connected and in
     * clear.
     */
    private var fpsConnection: AutoCloseable? = null
    private var fpsCounterCallback: ((Fps) -> Unit)? = null

    private var powerSavingMaxFps: Fps? = null

    private var maxFps: Fps? = null

    private var showApiVersionInCopyrightView: Boolean? = null

    private var copyrightMargins: CopyrightMargins? = null

    private var copyrightUriOpener: ((String) -> Unit)? = null

    private var copyrightGravity: Int? = null

    init {
        // A callback passed before the map is ready is only stored, and is connected here once
        // getMap calls back.
        mapView.getMap { _ ->
            mapReady = true
            fpsCounterCallback?.let {
                fpsConnection = mapView.fpsChannel
                    .connect(it)
            }
        }
    }

    fun gestureManager(): GestureManager? = mapView.gestureManager

    fun takeSnapshot(copyrightPosition: Alignment) = mapView.takeSnapshot(copyrightPosition)

    fun updateTheme(value: MapTheme) {
        // The cache starts as null, so the first call with any theme always reaches the view.
        if (this.theme == value) return

        this.theme = value
        mapView.setTheme(value)
    }

    fun updateTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        if (this.touchEventsObserver == touchEventsObserver) return

        this.touchEventsObserver = touchEventsObserver
        mapView.setTouchEventsObserver(touchEventsObserver)
    }

    fun updateObjectTappedCallback(objectTappedCallback: ((RenderedObjectInfo) -> Unit)?) {
        if (this.objectTappedCallback == objectTappedCallback) return

        // Unregister the old callback before storing the new one: switching from A to B removes A
        // and then adds B, while passing null only removes A.
        this.objectTappedCallback?.let {
            mapView.removeObjectTappedCallback(it)
        }

        this.objectTappedCallback = objectTappedCallback
        objectTappedCallback?.let {
            mapView.addObjectTappedCallback(it)
        }
    }

    fun updateObjectLongTouchCallback(objectLongTouchCallback: ((RenderedObjectInfo) -> Unit)?) {
        if (this.objectLongTouchCallback == objectLongTouchCallback) return

        this.objectLongTouchCallback?.let {
            mapView.removeLongTouchCallback(it)
        }

        this.objectLongTouchCallback = objectLongTouchCallback
        objectLongTouchCallback?.let {
            mapView.addObjectLongTouchCallback(it)
        }
    }

    fun updateFpsCounterCallback(fpsCounterCallback: ((Fps) -> Unit)?) {
        if (this.fpsCounterCallback == fpsCounterCallback) return

        this.fpsCounterCallback = fpsCounterCallback
        // Closed before reconnecting so the previous callback no longer gets a connection; if the
        // map is not ready yet, the new callback waits for the getMap handler.
        fpsConnection?.close()
        fpsCounterCallback?.let {
            if (mapReady) {
                fpsConnection = mapView.fpsChannel.connect(it)
            }
        }
    }

    fun updateMaxFps(maxFps: Fps?) {
        if (this.maxFps == maxFps) return

        this.maxFps = maxFps
        mapView.maxFps = maxFps
    }

    fun updatePowerSavingMaxFps(powerSavingMaxFps: Fps?) {
        if (this.powerSavingMaxFps == powerSavingMaxFps) return

        this.powerSavingMaxFps = powerSavingMaxFps
        mapView.powerSavingMaxFps = powerSavingMaxFps
    }

    fun updateShowApiVersionInCopyrightView(value: Boolean) {
        if (showApiVersionInCopyrightView == value) return

        showApiVersionInCopyrightView = value
        mapView.showApiVersionInCopyrightView = value
    }

    fun updateCopyrightMargins(value: CopyrightMargins) {
        if (copyrightMargins == value) return

        mapView.setCopyrightMargins(
            value.left,
            value.top,
            value.right,
            value.bottom
        )
    }

    fun updateCopyrightUriOpener(value: (String) -> Unit) {
        if (copyrightUriOpener == value) return

        copyrightUriOpener = value
        // The view receives a lambda that hands each URI string to the caller's opener.
        mapView.setUriOpener {
            value.invoke(it)
        }
    }

    fun updateCopyrightGravity(value: Int) {
        if (copyrightGravity == value) return

        mapView.setCopyrightGravity(value)
    }

    fun updateCopyrightHidden(value: Boolean) {
        // No cached value here, so every call reaches the view.
        mapView.hideCopyright(value)
    }

    /**
     * After this, a new FPS callback is stored but not connected until mapReady is true again.
     */
    fun clear() {
        mapReady = false
        fpsConnection?.close()
    }
}
