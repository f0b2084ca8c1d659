/*
 * Holds one attribute entry: a route point, a length and the transfer value at that point.
 */
package ru.alneria.sdk.routing

data class PublicTransportTransferRouteLongEntry(
    val point: ru.alneria.sdk.routing.RoutePoint,
    val length: ru.alneria.sdk.routing.RouteDistance,
    val value: PublicTransportTransfer
){companion object}
