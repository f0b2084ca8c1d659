/*
 * Builds a horizontal row of transport icons and name chips inside a ViewGroup, shrinking it to
 * fit a pixel width. The entry point estimates the row's width with measureWidth, hides every
 * metro name once if the row overflows, then keeps asking selectSkipIndex which transport loses
 * one more name until the row fits or nothing is left to hide. The hidden counts go to the private
 * builder, which creates the views, and skip turns each count into a trailing "+N" chip. The dp
 * and sp sizes in measureWidth copy the layout params and paddings used when building, so both
 * must change together.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.sp

internal fun buildPublicTransportRow(
    parent: ViewGroup,
    transports: List<BriefPublicTransportCardModel.Transport>,
    maxWidthPx: Int,
) {
    if (transports.isEmpty()) return

    // we try to shrink this row to fit a maximum width of `maxWidthPx`
    // how many names to hide from each transport (none are hidden yet):
    val numNamesToHide = MutableList(transports.size) { 0 }
    val context = parent.context

    // This runs once and only when the full row overflows; setting the count to names.size makes
    // skip return an empty list, so a metro shows just its icon with no "+N" chip.
    if (measureWidth(context, transports, numNamesToHide) > maxWidthPx) {
        // the row is too wide: hide all metro names up front
        for ((index, t) in transports.withIndex()) {
            if (t.icon.isMetro()) {
                numNamesToHide[index] = t.names.size
            }
        }
    }

    // Each pass hides one more name; selectSkipIndex returns null only when every name is hidden,
    // so the loop ends within the total name count. Hiding a name can widen the row, because a
    // "+N" chip appears, so the loop measures again after every step.
    while (measureWidth(parent.context, transports, numNamesToHide) > maxWidthPx) {
        val index = selectSkipIndex(transports, numNamesToHide) ?: break
        numNamesToHide[index] += 1
    }

    buildPublicTransportRow(parent, transports, numNamesToHide)
}

/**
 * Separator sizes (4 + 8 + 8 dp), the 24 dp icon and the chip margins match the sums in
 * measureWidth.
 */
private fun buildPublicTransportRow(
    group: ViewGroup,
    transports: List<BriefPublicTransportCardModel.Transport>,
    numNamesToHide: List<Int>,
) {
    val context = group.context

    for ((transportIndex, t) in transports.withIndex()) {
        if (transportIndex != 0) {
            val separator = ImageView(context).apply {
                setImageResource(R.drawable.dgis_bullet_separator)
            }
            separator.layoutParams = layoutParams(
                context,
                width = 4,
                height = 4,
                marginStart = 8,
                marginEnd = 8,
            )
            group.addView(separator)
        }

        val icon = ImageView(context).apply {
            setTransportIcon(t.icon)
        }
        icon.layoutParams = layoutParams(
            context,
            width = 24,
            height = 24,
        )
        group.addView(icon)

        buildPublicTransportNamesRow(
            context,
            t,
            hide = numNamesToHide.getOrElse(transportIndex) { 0 },
        ) {
            group.addView(it)
        }
    }
}

/**
 * Views go to onViewCreated instead of being added here, so the caller chooses the container.
 */
internal fun buildPublicTransportNamesRow(
    context: Context,
    transport: BriefPublicTransportCardModel.Transport,
    @Suppress("SameParameterValue")
    hide: Int = 0,
    onViewCreated: (View) -> Unit,
) {
    val withBackground = transport.withBackground
    // Example: names ["7", "12", "31"] with hide = 1 give ["12", "31", "+1"].
    val names = transport.names.skip(hide)

    for ((nameIndex, name) in names.withIndex()) {
        val first = nameIndex == 0
        val last = nameIndex == names.lastIndex
        val text = TextView(context).apply {
            text = name
            setSingleLine()
            setTextColor(ContextCompat.getColor(context, R.color.dgis_card_text))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            if (withBackground) {
                // The drawable depends on position. In the skip example "12" takes the first
                // drawable, "31" the plain colour and "+1" the dimmed last drawable. A lone chip
                // occurs only when nothing is hidden, because skip never returns a single element
                // when hide > 0.
                setBackgroundResource(
                    if (first && last) R.drawable.dgis_public_transport_name_background_single
                    else if (first) R.drawable.dgis_public_transport_name_background_first
                    else if (last && hide > 0) R.drawable.dgis_public_transport_name_background_last_dimmed
                    else if (last) R.drawable.dgis_public_transport_name_background_last
                    else R.color.dgis_public_transport_name_background
                )
                // Horizontal padding is 8 dp per side, matching measureWidth's 16 dp; vertical
                // padding is 1 raw pixel.
                setPadding(
                    dp(context, 8), 1,
                    dp(context, 8), 1,
                )
            }
        }

        text.layoutParams = layoutParams(
            context,
            marginStart = if (first) 4 else 1,
        )
        onViewCreated(text)
    }
}

internal val BriefPublicTransportCardModel.Transport.withBackground: Boolean
    get() {
        // More than one name always gets chip backgrounds; a single name depends on the icon.
        if (names.size > 1) return true

        return when (val icon = icon) {
            is BriefPublicTransportCardModel.TransportIcon.OfType ->
                when (icon.type) {
                    PublicTransportType.BUS,
                    PublicTransportType.TROLLEYBUS,
                    PublicTransportType.TRAM,
                    PublicTransportType.SHUTTLE_BUS,
                    PublicTransportType.SPEED_TRAM -> true
                    else                           -> false
                }
            BriefPublicTransportCardModel.TransportIcon.Combined -> true
            // Depends on the fallback transport type.
            is BriefPublicTransportCardModel.TransportIcon.Special -> copy(icon = icon.fallback).withBackground
        }
    }

private fun measureWidth(
    context: Context,
    transports: List<BriefPublicTransportCardModel.Transport>,
    numNamesToHide: List<Int>,
): Int {
    // A 14 sp paint matches the TextView text size, so measureText estimates the rendered chip
    // text.
    val paint = Paint()
    paint.textSize = sp(context, 14)
    var pos = 0

    for ((transportIndex, transport) in transports.withIndex()) {
        // separator
        if (transportIndex != 0) {
            pos += dp(context, 20) // 8 + 4 + 8
        }
        pos += dp(context, 24) // icon width

        val withBackground = transport.withBackground
        val hide = numNamesToHide.getOrElse(transportIndex) { 0 }

        // The same skip list is measured, so the "+N" chip is counted.
        for ((nameIndex, name) in transport.names.skip(hide).withIndex()) {
            val first = nameIndex == 0
            pos += dp(context, if (first) 4 else 1) // marginStart
            // Fractional text widths are rounded up, so the sum does not fall short.
            pos += ceil(paint.measureText(name)).roundToInt()

            if (withBackground) {
                pos += dp(context, 16) // padding
            }
        }
    }

    return pos
}

private fun selectSkipIndex(
    transports: List<BriefPublicTransportCardModel.Transport>,
    numNamesToHide: List<Int>,
): Int? {
    // Index 0 is the starting candidate; the caller's empty-list check guarantees it exists.
    var bestIndex = 0

    for (i in 1 until transports.size) {
        if (i.selectSkipIndexFirstIsBetter(bestIndex, transports, numNamesToHide)) {
            bestIndex = i
        }
    }

    // all names of the chosen transport are already hidden
    if (transports[bestIndex].names.size <= numNamesToHide[bestIndex]) return null
    return bestIndex
}

/**
 * Returns true when this index is a better choice to hide from than other. Example: A = ["1", "2"]
 * and B = ["Express"], none hidden: B's compared name is longer than 5 characters and A's is not,
 * so B wins even though A shows more names.
 */
private fun Int.selectSkipIndexFirstIsBetter(
    other: Int,
    transports: List<BriefPublicTransportCardModel.Transport>,
    numNamesToHide: List<Int>,
): Boolean {
    val namesA = transports[this].names
    val namesB = transports[other].names
    val shownNumA = max(0, namesA.size - numNamesToHide[this])
    val shownNumB = max(0, namesB.size - numNamesToHide[other])
    // With nothing shown, the index is -1 and "" is used; that counts as short, so a fully hidden
    // transport loses to any transport that still shows names.
    val lastShownA = namesA.getOrElse(shownNumA - 1) { "" }
    val lastShownB = namesB.getOrElse(shownNumB - 1) { "" }

    // a long last shown name wins, then the larger number of shown names
    return if (lastShownA.selectSkipIndexIsLong() != lastShownB.selectSkipIndexIsLong()) {
        lastShownA.selectSkipIndexIsLong()
    } else if (shownNumA != shownNumB) {
        shownNumA > shownNumB
    } else {
        // tie breaker: the rightmost wins
        this > other
    }
}

/**
 * For example "Express" (7 characters) is long and "12" is not.
 */
private fun String.selectSkipIndexIsLong(): Boolean = length > 5

internal fun ImageView.setTransportIcon(icon: BriefPublicTransportCardModel.TransportIcon) {
    val (resource, tint) = icon.toResourceAndColor(context)

    setImageResource(resource)
    // A null tint clears any tint already on the view.
    imageTintList = tint?.let { color -> ColorStateList.valueOf(color) }
}

private fun List<String>.skip(amount: Int): List<String> {
    val names = drop(amount)

    // If amount is at least the size, the result is empty and gets no counter; an amount of 0
    // returns the names unchanged.
    return if (amount > 0 && names.isNotEmpty()) {
        names + "+$amount"
    } else {
        names
    }
}

internal fun BriefPublicTransportCardModel.TransportIcon.Special.toResource(context: Context): Int? {
    val resName = "dgis_special_transport_${name.lowercase()}"
    // getIdentifier returns 0 when no drawable has that name, and 0 becomes null.
    val resource = context.resources.getIdentifier(resName, "drawable", context.packageName)

    return if (resource != 0) {
        resource
    } else {
        null
    }
}

/**
 * Combined and OfType icons are tinted; an OfType icon uses its own colour if set, otherwise the
 * dimmed text colour. The when over PublicTransportType has no else, so a new enum value will not
 * compile until it is mapped.
 */
private fun BriefPublicTransportCardModel.TransportIcon.toResourceAndColor(context: Context): Pair<Int, Int?> {
    return when (this) {
        BriefPublicTransportCardModel.TransportIcon.Combined -> R.drawable.dgis_transport_combined to ContextCompat.getColor(context, R.color.dgis_card_text_dimmed)
        is BriefPublicTransportCardModel.TransportIcon.OfType -> {
            val icon = when (type) {
                PublicTransportType.BUS               -> R.drawable.dgis_transport_bus
                PublicTransportType.TROLLEYBUS        -> R.drawable.dgis_transport_trolleybus
                PublicTransportType.TRAM              -> R.drawable.dgis_transport_tram
                PublicTransportType.SHUTTLE_BUS       -> R.drawable.dgis_transport_shuttle_bus
                PublicTransportType.METRO             -> R.drawable.dgis_transport_metro
                PublicTransportType.SUBURBAN_TRAIN    -> R.drawable.dgis_transport_suburban_train
                PublicTransportType.FUNICULAR_RAILWAY -> R.drawable.dgis_transport_funicular_railway
                PublicTransportType.MONORAIL          -> R.drawable.dgis_transport_monorail
                PublicTransportType.WATERWAY_TRANSPORT -> R.drawable.dgis_transport_waterway
                PublicTransportType.CABLE_CAR         -> R.drawable.dgis_transport_cable_car
                PublicTransportType.SPEED_TRAM        -> R.drawable.dgis_transport_tram
                PublicTransportType.PREMETRO          -> R.drawable.dgis_transport_premetro
                PublicTransportType.LIGHT_METRO       -> R.drawable.dgis_transport_light_metro
                PublicTransportType.AEROEXPRESS       -> R.drawable.dgis_transport_aeroexpress
                PublicTransportType.MOSCOW_CENTRAL_RING -> R.drawable.dgis_transport_mcc
                PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> R.drawable.dgis_transport_mcd
            }
            icon to (color?.argb ?: ContextCompat.getColor(context, R.color.dgis_card_text_dimmed))
        }

        is BriefPublicTransportCardModel.TransportIcon.Special -> {
            // A found Special drawable is left untinted; otherwise the fallback icon supplies both
            // drawable and tint.
            this.toResource(context)?.let { it to null } ?: fallback.toResourceAndColor(context)
        }
    }
}
