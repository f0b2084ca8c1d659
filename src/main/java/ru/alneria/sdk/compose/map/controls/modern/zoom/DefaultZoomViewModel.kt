/*
 * Connects the SDK's ZoomControlModel for a map to a zoom control UI. Each button's enabled state
 * is first read from the model, then kept current in a StateFlow by connections opened at
 * construction. Press and release events go back to the model through setPressed. onCleared closes
 * those connections and then the model.
 */
package ru.alneria.sdk.compose.map.controls.modern.zoom

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.ZoomControlButton
import ru.alneria.sdk.map.ZoomControlModel

class DefaultZoomViewModel(map: Map) : ZoomViewModel {

    /**
     * Whatever the setup call returns is closed by use as soon as the ZoomControlModel has been
     * built inside it.
     */
    private val model = setupBssEventsSourceFromSdkViaReflection().use {
        ZoomControlModel(map)
    }

    private val closeables = ArrayList<AutoCloseable>()

    /**
     * Starts from the model's current value, so collectors see real state before any change
     * arrives.
     */
    private val _isZoomInEnabled = MutableStateFlow(model.isEnabled(ZoomControlButton.ZOOM_IN).value)
    override fun isZoomInEnabled() =
        _isZoomInEnabled.asStateFlow()

    private val _isZoomOutEnabled =
        MutableStateFlow(model.isEnabled(ZoomControlButton.ZOOM_OUT).value)
    override fun isZoomOutEnabled() =
        _isZoomOutEnabled.asStateFlow()

    init {
        // Keep the button states in sync with the SDK model.
        closeables.add(model.isEnabled(ZoomControlButton.ZOOM_IN).connect {
            _isZoomInEnabled.value = it
        })
        closeables.add(model.isEnabled(ZoomControlButton.ZOOM_OUT).connect {
            _isZoomOutEnabled.value = it
        })
    }

    override fun onCleared() {
        closeables.forEach { it.close() }
        closeables.clear()
        model.close()
    }

    override fun onZoomInPressed() {
        model.setPressed(ZoomControlButton.ZOOM_IN, true)
    }

    override fun onZoomInReleased() {
        model.setPressed(ZoomControlButton.ZOOM_IN, false)
    }

    override fun onZoomOutPressed() {
        model.setPressed(ZoomControlButton.ZOOM_OUT, true)
    }

    override fun onZoomOutReleased() {
        model.setPressed(ZoomControlButton.ZOOM_OUT, false)
    }
}
