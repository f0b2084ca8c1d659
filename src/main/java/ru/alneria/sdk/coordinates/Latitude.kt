/*
 * Typed Double latitude, 0.0 by default, kept apart from Longitude by type.
 */
package ru.alneria.sdk.coordinates

data class Latitude(
    val value: Double = 0.0,
) {
    companion object
}
