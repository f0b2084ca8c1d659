/*
 * Immutable value of a transfer's start and finish names plus route parts.
 */
package ru.alneria.sdk.routing

public data class PublicTransportTransfer(
    val startPointName: String,
    val finishPointName: String,
    val routeParts: List<PublicRoutePart>
) {
    companion object
}
