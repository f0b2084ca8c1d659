/*
 * Immutable value pairing a stop's name with its coordinates.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

public data class PublicTransportStop(
    val name: String,
    val coordinates: GeoPoint
) {
    companion object
}
