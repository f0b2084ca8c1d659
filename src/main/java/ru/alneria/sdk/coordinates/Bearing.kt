/*
 * Wraps a bearing as a Double, 0.0 by default; the empty companion can take extension members.
 */
package ru.alneria.sdk.coordinates

data class Bearing(
    val value: Double = 0.0,
) {
    companion object
}
