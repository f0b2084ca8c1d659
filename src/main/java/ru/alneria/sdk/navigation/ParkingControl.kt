/*
 * Shows a parking toggle button over the map: clicks on the inflated root toggle parking
 * visibility through a ParkingControlModel created on attach, and that model's enabled channel
 * drives the button's activated look. Detaching resets the button, closes the subscription and
 * drops the model.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Global
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.ParkingControlModel

/**
 * The parking control allows user toggle display of parking loci
 */
class ParkingControl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : MapControl(context, attrs, defStyleAttr) {
    private var model: ParkingControlModel? = null
    private val control: View
    private val parkingButton: View
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        View.inflate(context, R.layout.dgis_navigator_parking_control, this)

        // The first child of the inflated layout is the clickable surface, clipped to its outline.
        control = getChildAt(0).apply {
            // Clicks before attach or after detach do nothing, because model is null then.
            this.setOnClickListener { model?.toggleParkingsVisibility() }
            this.clipToOutline = true
        }

        parkingButton = findViewById(R.id.dgisNavigatorParkingButton)
    }

    override fun attachToMap(map: Map) {
        val model = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use { ParkingControlModel(map) }
        closeables.add(model.isEnabledChannel().connect { parkingButton.isActivated = it })
        this.model = model
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        parkingButton.apply {
            // Reset by hand because the closed subscription will no longer update the button.
            isActivated = false
            setOnTouchListener(null)
        }

        closeables.forEach { it.close() }
        closeables.clear()
        this.model = null
    }
}
