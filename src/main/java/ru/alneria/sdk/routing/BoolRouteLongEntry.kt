/*
 * Pairs a route point and distance with a boolean value.
 */
package ru.alneria.sdk.routing

data class BoolRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Boolean
) {
    companion object {
    }
}
