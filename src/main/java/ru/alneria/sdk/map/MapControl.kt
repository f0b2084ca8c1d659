/*
 * Abstract FrameLayout base for views that must sit inside a MapView. When attached, it looks up
 * the enclosing view with findMapView, waits for the map through getMapAsync and passes it to
 * attachToMap. When detached, it calls detachFromMap with that same map and then clears it.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class MapControl
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // This is non-null only when the async callback arrived while the view was still attached.
    private var map: Map? = null

    abstract fun attachToMap(map: Map)
    abstract fun detachFromMap(map: Map)

    override fun onAttachedToWindow() {
        // In the layout editor the method returns before the MapView lookup and before
        // super.onAttachedToWindow.
        if (isInEditMode) return

        val mapView = findMapView(this)

        if (mapView == null) {
            // The exception is thrown before super.onAttachedToWindow is called.
            throw RuntimeException("MapControl should be placed inside MapView")
        } else {
            super.onAttachedToWindow()
            mapView.getMapAsync {
                // The map can arrive after the view has already been detached. Without this check,
                // attachToMap would run with no matching detachFromMap.
                if (isAttachedToWindow) {
                    map = it
                    attachToMap(map!!)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        map?.let {
            detachFromMap(it)
        }
        // If the map never arrived, detachFromMap is skipped, and a later reattach starts from
        // null.
        map = null
        super.onDetachedFromWindow()
    }
}
