// Stand-in for helpers of the map SDK's public-transport card that the tree's PublicTransportCardModel.kt and
// PublicTransportRow.kt call and that are not in the tree: the first transport of a transfer, its colour, and
// which transports are metro-like (their lines are drawn with the line colour).
package ru.alneria.sdk.routing

import ru.alneria.sdk.Color

/** The first transport of the transfer's first route part. */
internal fun PublicTransportTransfer.getFirstTransport(): PublicTransportInfo? =
    routeParts.firstOrNull()?.transports?.firstOrNull()

/** The line colour of the first transport, when it has one. */
internal fun PublicTransportTransfer.getColor(): Color? = getFirstTransport()?.color?.let { Color(it) }

internal fun PublicTransportType.isMetro(): Boolean = when (this) {
    PublicTransportType.METRO,
    PublicTransportType.PREMETRO,
    PublicTransportType.LIGHT_METRO,
    PublicTransportType.MOSCOW_CENTRAL_RING,
    PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> true
    else -> false
}

internal fun BriefPublicTransportCardModel.TransportIcon.isMetro(): Boolean = when (this) {
    BriefPublicTransportCardModel.TransportIcon.Combined -> false
    is BriefPublicTransportCardModel.TransportIcon.OfType -> type.isMetro()
    is BriefPublicTransportCardModel.TransportIcon.Special -> fallback.isMetro()
}
