/*
 * Holds a map direction as a Double that defaults to 0.0.
 */
package ru.alneria.sdk.map

data class MapDirection(
        val value: Double = 0.0
) {
    companion object
}
