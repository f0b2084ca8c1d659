/*
 * Builds the Android view for one transfer step of a public transport card from a
 * PublicTransportCardModel.Transfer. It inflates a layout and fills in the title, duration,
 * description, icon and connecting line, then appends one PublicTransportView per transport. It
 * can also show a row of car images for boarding and a stop list that opens and closes on click.
 * The expanded flag lives in a StopsState captured by the click listener, and updateStopsView must
 * run after each change to redraw the stops text and the arrow. The helpers at the end map model
 * enums to drawable resources and ARGB colour ints.
 */
package ru.alneria.sdk.routing

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * The layout is inflated with no parent, so the root's XML layout params are not applied; the lint
 * warning about this is suppressed.
 */
@SuppressLint("InflateParams")
internal fun PublicTransportTransferView(
    context: Context,
    model: PublicTransportCardModel.Transfer,
) = LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_transfer, null).apply transferView@{
    findViewById<TextView>(R.id.dgisPublicTransportTransferTitle).text = model.title
    findViewById<TextView>(R.id.dgisPublicTransportTransferDuration).text = model.duration
    findViewById<TextView>(R.id.dgisPublicTransportTransferDescription).apply {
        setTextAndVisibility(model.description)
        setTextColor(model.descriptionColor.toColor(context))
    }
    findViewById<ImageView>(R.id.dgisPublicTransportTransferIcon).apply {
        setTransferIcon(model.icon)
    }
    findViewById<View>(R.id.dgisPublicTransportTransferLine).apply {
        // A null line colour hides the connecting line instead of colouring it.
        if (model.lineColor != null)
            setBackgroundColor(model.lineColor.toColor(context))
        else visibility = View.GONE
    }
    val transports = findViewById<ViewGroup>(R.id.dgisPublicTransportTransferTransports)
    // Each transport view is stacked full width with a top margin of 16; an empty list leaves the
    // container empty.
    model.transports.forEach { transport ->
        transports.addView(
            PublicTransportView(context, transport).apply {
                layoutParams = layoutParams(context, width = ViewGroup.LayoutParams.MATCH_PARENT, topMargin = 16)
            }
        )
    }
    // The boarding group is shown only when a boarding description exists, and car images are
    // built only then, so cars without a description are never rendered.
    findViewById<View>(R.id.dgisPublicTransportTransferBoardingGroup).isVisible = model.boardingDescription != null
    if (model.boardingDescription != null) {
        findViewById<TextView>(R.id.dgisPublicTransportTransferBoardingDescription).text = model.boardingDescription
        val cars = findViewById<ViewGroup>(R.id.dgisPublicTransportTransferBoardingCars)
        buildCarsRow(cars, model.cars)
    }
    // Each built view gets its own collapsed state, captured by the listener below, so every
    // transfer view toggles on its own.
    val stops = StopsState()
    findViewById<View>(R.id.dgisPublicTransportTransferStopGroup).apply {
        isGone = model.stopCount == null
        // The toggle listener is attached only when there are stops to expand.
        if (model.stops.isNotEmpty()) setOnClickListener {
            stops.isExpanded = !stops.isExpanded
            // The labelled receiver is required because inside this apply, this is the stop group,
            // while updateStopsView looks up its children from the whole transfer view.
            updateStopsView(this@transferView, stops, model)
        }
    }
    if (model.stopCount != null) {
        findViewById<TextView>(R.id.dgisPublicTransportTransferStopCount).text = model.stopCount
        findViewById<TextView>(R.id.dgisPublicTransportTransferGetOffAfter).apply {
            setTextAndVisibility(model.getOffAfter)
        }
    }
    // Initial render in the collapsed state: the stops text gets null and the arrow sits at 0
    // degrees, or is hidden when there are no stops.
    updateStopsView(this, stops, model)
}

/**
 * Mutable holder that lets the click lambda and updateStopsView share one expanded flag.
 */
internal class StopsState {
    var isExpanded: Boolean = false
}

/**
 * Redraws from the current state. When expanded, the stops are joined with newlines, so ["A", "B"]
 * becomes "A\nB"; when collapsed, null is passed instead. The arrow turns 180 degrees when
 * expanded.
 */
internal fun updateStopsView(view: View, stopsState: StopsState, model: PublicTransportCardModel.Transfer) {
    view.findViewById<TextView>(R.id.dgisPublicTransportTransferStops).apply {
        setTextAndVisibility(if (stopsState.isExpanded) model.stops.joinToString("\n") else null)
    }
    view.findViewById<View>(R.id.dgisPublicTransportTransferExpandStopsIcon).apply {
        isGone = model.stops.isEmpty()
        rotation = if (stopsState.isExpanded) 180F else 0F
    }
}

/**
 * Appends one tinted image per car with an end margin of 4. Index 0 uses the first-car drawable
 * and the rest use the regular one. Highlighted cars get the normal car colour and the others the
 * dimmed one. Example: for three cars with only the middle one highlighted, the result is
 * first-car dimmed, car normal, car dimmed.
 */
private fun buildCarsRow(cars: ViewGroup, carsList: List<PublicTransportCardModel.Car>) {
    val context = cars.context
    carsList.forEachIndexed { i, car ->
        val color = when {
            car.highlighted -> R.color.dgis_public_transport_car
            else -> R.color.dgis_public_transport_car_dimmed
        }
        cars.addView(
            ImageView(context).apply {
                setImageResource(if (i == 0) R.drawable.dgis_first_subway_car else R.drawable.dgis_subway_car)
                layoutParams = layoutParams(context, marginEnd = 4)
                imageTintList = ContextCompat.getColorStateList(context, color)
            }
        )
    }
}

/**
 * A null colour clears any tint, so the drawable shows its own colours.
 */
private fun ImageView.setTransferIcon(icon: TransferIcon) {
    val (resourceId, colorInt) = icon.toResourceAndColor(context)
    setImageResource(resourceId)
    imageTintList = colorInt?.let { ColorStateList.valueOf(it) }
}

/**
 * Start and Finish use fixed untinted drawables, Empty is tinted with its route colour, and
 * Transport delegates to the transport icon mapping.
 */
private fun TransferIcon.toResourceAndColor(context: Context) = when (this) {
    TransferIcon.Start -> Pair(R.drawable.dgis_transfer_a, null)
    TransferIcon.Finish -> Pair(R.drawable.dgis_transfer_b, null)
    is TransferIcon.Empty -> Pair(R.drawable.dgis_transfer_empty, color.toColor(context))
    is TransferIcon.Transport -> transportIcon.toTransferResourceAndColor(context)
}

/**
 * Combined uses the default line colour. OfType maps the type to a drawable and takes its own
 * colour when present, otherwise the default line colour; SPEED_TRAM shares the tram drawable.
 * Special uses its own resource untinted when toResource yields one, otherwise it recurses on its
 * fallback icon.
 */
private fun TransportIcon.toTransferResourceAndColor(context: Context): Pair<Int, Int?> {
    return when (this) {
        TransportIcon.Combined -> {
            Pair(
                R.drawable.dgis_transfer_combined,
                ContextCompat.getColor(context, R.color.dgis_public_transport_line)
            )
        }
        is TransportIcon.OfType -> {
            Pair(
                when (type) {
                    PublicTransportType.BUS -> R.drawable.dgis_transfer_bus
                    PublicTransportType.TROLLEYBUS -> R.drawable.dgis_transfer_trolleybus
                    PublicTransportType.TRAM -> R.drawable.dgis_transfer_tram
                    PublicTransportType.SHUTTLE_BUS -> R.drawable.dgis_transfer_shuttle_bus
                    PublicTransportType.METRO -> R.drawable.dgis_transport_metro
                    PublicTransportType.SUBURBAN_TRAIN -> R.drawable.dgis_transfer_suburban_train
                    PublicTransportType.FUNICULAR_RAILWAY -> R.drawable.dgis_transfer_funicular_railway
                    PublicTransportType.MONORAIL -> R.drawable.dgis_transfer_monorail
                    PublicTransportType.WATERWAY_TRANSPORT -> R.drawable.dgis_transfer_waterway
                    PublicTransportType.CABLE_CAR -> R.drawable.dgis_transfer_cable_car
                    PublicTransportType.SPEED_TRAM -> R.drawable.dgis_transfer_tram
                    PublicTransportType.PREMETRO -> R.drawable.dgis_transfer_premetro
                    PublicTransportType.LIGHT_METRO -> R.drawable.dgis_transfer_light_metro
                    PublicTransportType.AEROEXPRESS -> R.drawable.dgis_transfer_aeroexpress
                    PublicTransportType.MOSCOW_CENTRAL_RING -> R.drawable.dgis_transport_mcc
                    PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> R.drawable.dgis_transport_mcd
                },
                color?.argb ?: ContextCompat.getColor(context, R.color.dgis_public_transport_line)
            )
        }
        is TransportIcon.Special -> {
            toResource(context)?.let { resource -> Pair(resource, null) }
                ?: fallback.toTransferResourceAndColor(context)
        }
    }
}

/**
 * WithValue uses its own ARGB value, while Dimmed and Normal resolve fixed colour resources.
 */
private fun PublicTransportCardModel.RouteColor.toColor(context: Context) =
    when (this) {
        is PublicTransportCardModel.RouteColor.WithValue -> this.value.argb
        PublicTransportCardModel.RouteColor.Dimmed -> ContextCompat.getColor(context, R.color.dgis_public_transport_line_dimmed)
        PublicTransportCardModel.RouteColor.Normal -> ContextCompat.getColor(context, R.color.dgis_public_transport_line)
    }

/**
 * WithValue uses its own ARGB value; Highlighted resolves the primary colour and Normal the dimmed
 * card text colour.
 */
private fun PublicTransportCardModel.TextColor.toColor(context: Context) =
    when (this) {
        is PublicTransportCardModel.TextColor.WithValue -> this.value.argb
        PublicTransportCardModel.TextColor.Highlighted -> ContextCompat.getColor(context, R.color.dgis_primary)
        PublicTransportCardModel.TextColor.Normal -> ContextCompat.getColor(context, R.color.dgis_card_text_dimmed)
    }
