/*
 * Zoom-in and zoom-out buttons that drive a ZoomControlModel created when the control is attached
 * to a map. Each button mirrors the model's enabled state and reports touch down, up and cancel as
 * press changes. The model and its subscriptions are collected in closeables, which detach closes
 * and empties, so each attach should be paired with one detach.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Global
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.ZoomControlButton
import ru.alneria.sdk.map.ZoomControlModel

/**
 * ZoomControl control view.
 *
 */
class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MapControl(context, attrs, defStyleAttr) {

    /**
     * Cleared after closing so a later detach does not close the same objects twice.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private val zoomInButton: View
    private val zoomOutButton: View

    init {
        inflate(context, R.layout.dgis_navigator_zoom_control, this)
        getChildAt(0).clipToOutline = true
        zoomInButton = findViewById(R.id.dgisNavigatorZoomInButton)
        zoomOutButton = findViewById(R.id.dgisNavigatorZoomOutButton)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachButton(model: ZoomControlModel, view: View, button: ZoomControlButton) {
        model.isEnabled(button).connect { enabled ->
            view.isEnabled = enabled
            // The touch listener only fires for enabled views, so a button disabled mid-press
            // would never report its release. The press is cleared here instead.
            if (!enabled) {
                model.setPressed(button, false)
            }
        }.let { closeables.add(it) }

        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> model.setPressed(button, true)
                MotionEvent.ACTION_UP -> model.setPressed(button, false)
                MotionEvent.ACTION_CANCEL -> model.setPressed(button, false)
            }
            // Returning false leaves the event unconsumed, so the view's default pressed-state and
            // click handling still run.
            false
        }
    }

    override fun attachToMap(map: Map) {
        // The model is created while the SDK events source guard is held.
        Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            // use closes the returned guard right after the model is built, even if the
            // constructor throws.
            ZoomControlModel(map)
        }.let { model ->
            closeables.add(model)
            attachButton(model, zoomInButton, ZoomControlButton.ZOOM_IN)
            attachButton(model, zoomOutButton, ZoomControlButton.ZOOM_OUT)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        // The listeners are removed first so no touch reaches the model after it is closed.
        zoomInButton.setOnTouchListener(null)
        zoomOutButton.setOnTouchListener(null)
        closeables.forEach {
            it.close()
        }
        closeables.clear()
    }
}
