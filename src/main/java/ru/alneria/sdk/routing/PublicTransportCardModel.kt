/*
 * Turns routing data into text and model pieces for public transport cards. Distances and
 * transport type names become localized text through Android string resources. Boarding text, car
 * hints, stop names and transport icons come from a transfer's first transport or first route
 * part. Transport icons can be recolored, and colors can be wrapped as route colors. Every
 * function is a stateless extension, so calls can come in any order.
 */
package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import kotlin.math.max

private fun RouteDistance.toUiString(context: Context): String {
    // Clamps the distance to at least one meter, so zero or negative input is shown as "1" with
    // the meters unit.
    val meters = max(1.0, meters)
    // Below 1000 the fraction is cut off, so 999.9 shows as 999. From 1000 up it shows kilometers
    // with one decimal, so 1549 shows as 1.5. The decimal separator follows the default locale.
    if (meters < 1000) {
        return "${meters.toInt()} ${context.getString(R.string.dgis_m__meters)}"
    } else {
        val km = meters / 1000
        return "%.1f ${context.getString(R.string.dgis_km)}".format(km)
    }
}

/**
 * There is no else branch, so each new type constant needs its own branch here for this when
 * expression to compile.
 */
fun PublicTransportType.toUiString(context: Context): String {
    return when (this) {
        PublicTransportType.BUS -> context.getString(R.string.dgis_public_transport_type_bus)
        PublicTransportType.TROLLEYBUS -> context.getString(R.string.dgis_public_transport_type_trolleybus)
        PublicTransportType.TRAM -> context.getString(R.string.dgis_public_transport_type_tram)
        PublicTransportType.SHUTTLE_BUS -> context.getString(R.string.dgis_public_transport_type_shuttle_bus)
        PublicTransportType.METRO -> context.getString(R.string.dgis_public_transport_type_metro)
        PublicTransportType.SUBURBAN_TRAIN -> context.getString(R.string.dgis_public_transport_type_suburban_train)
        PublicTransportType.FUNICULAR_RAILWAY -> context.getString(R.string.dgis_public_transport_type_funicular_railway)
        PublicTransportType.MONORAIL -> context.getString(R.string.dgis_public_transport_type_monorail)
        PublicTransportType.WATERWAY_TRANSPORT -> context.getString(R.string.dgis_public_transport_type_waterway)
        PublicTransportType.CABLE_CAR -> context.getString(R.string.dgis_public_transport_type_cable_car)
        PublicTransportType.SPEED_TRAM -> context.getString(R.string.dgis_public_transport_type_speed_tram)
        PublicTransportType.PREMETRO -> context.getString(R.string.dgis_public_transport_type_premetro)
        PublicTransportType.LIGHT_METRO -> context.getString(R.string.dgis_public_transport_type_light_metro)
        PublicTransportType.AEROEXPRESS -> context.getString(R.string.dgis_public_transport_type_aeroexpress)
        PublicTransportType.MOSCOW_CENTRAL_RING -> context.getString(R.string.dgis_public_transport_type_mcc)
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> context.getString(R.string.dgis_public_transport_type_mcd)
    }
}

/**
 * Subtracts the attribute's value at the entry's end from its value at the entry's start. For
 * example, 600000 at the start and 450000 at the end give 150000.
 */
internal fun MillisecondsRouteAttribute.calculateDuration(entry: PublicTransportTransferRouteLongEntry): Duration =
    calculateDuration(entry.point) - calculateDuration(entry.point + entry.length)

/**
 * Returns null when there is no first transport or its suggest is empty. Otherwise the first
 * character is uppercased, so "front doors" becomes "Front doors".
 */
internal fun PublicTransportTransfer.getBoardingDescription(): String? {
    val firstTransport = getFirstTransport() ?: return null
    return firstTransport.boardingSuggest.takeIf { it.isNotEmpty() }?.let {
        it.replaceFirstChar { c -> c.uppercase() }
    }
}

/**
 * Always builds exactly five cars, numbered 1 to 5, and flags those in the suggested list. For
 * example, [2, 3] gives false, true, true, false, false. Suggested numbers outside 1..5 are
 * ignored. With no boarding suggest, the list is empty.
 */
internal fun PublicTransportTransfer.getCars(): List<PublicTransportCardModel.Car> {
    val firstTransport = getFirstTransport() ?: return emptyList()
    if (firstTransport.boardingSuggest.isEmpty()) return emptyList()
    return firstTransport.suggestedCarNumbers.let { suggestedCarNumbers ->
        (1..5).map { carId ->
            PublicTransportCardModel.Car(carId in suggestedCarNumbers)
        }
    }
}

/**
 * Only the first route part's intermediate stops are used.
 */
internal fun PublicTransportTransfer.getStops(): List<String> {
    if (routeParts.isEmpty()) return emptyList()
    return routeParts.first().intermediateStops.map { it.name }
}

/**
 * Takes transports from the first route part only. The icon gets getColor() when isMetro() holds
 * for the transport's type.
 */
internal fun PublicTransportTransfer.getTransports(): List<BriefPublicTransportCardModel.Transport> {
    if (routeParts.isEmpty()) return emptyList()
    return routeParts.first().transports.map { transport ->
        BriefPublicTransportCardModel.Transport(
            icon = BriefPublicTransportCardModel.TransportIcon.OfType(
                transport.type,
                if (transport.type.isMetro()) getColor() else null // Do not set color for non-metro transports
            ),
            names = transport.routeInfos.map { it.name }
        )
    }
}

/**
 * Is true only for a set with exactly one element from this list. An empty set, or a set with
 * several types such as {METRO, BUS}, gives null from singleOrNull and so false.
 */
internal fun Set<PublicTransportType>.getUseStationsInsteadOfStops(): Boolean =
    singleOrNull() in
        setOf(
            PublicTransportType.METRO,
            PublicTransportType.SUBURBAN_TRAIN,
            PublicTransportType.PREMETRO,
            PublicTransportType.LIGHT_METRO,
            PublicTransportType.MOSCOW_CENTRAL_RING,
            PublicTransportType.MOSCOW_CENTRAL_DIAMETERS
        )

/**
 * Combined icons are returned as is. Special icons recolor their fallback recursively.
 */
internal fun BriefPublicTransportCardModel.TransportIcon.recolor(color: ru.alneria.sdk.Color): BriefPublicTransportCardModel.TransportIcon {
    return when (this) {
        BriefPublicTransportCardModel.TransportIcon.Combined -> this
        is BriefPublicTransportCardModel.TransportIcon.OfType -> copy(color = color)
        is BriefPublicTransportCardModel.TransportIcon.Special -> copy(fallback = fallback.recolor(color))
    }
}

internal fun ru.alneria.sdk.Color.toRouteColor(): PublicTransportCardModel.RouteColor =
    PublicTransportCardModel.RouteColor.WithValue(this)
