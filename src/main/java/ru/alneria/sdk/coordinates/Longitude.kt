/*
 * Typed Double longitude, 0.0 by default, kept apart from Latitude by type.
 */
package ru.alneria.sdk.coordinates

data class Longitude(
    val value: Double = 0.0,
) {
    companion object
}
