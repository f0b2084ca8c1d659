/*
 * Marks a position on a route by one distance value.
 */
package ru.alneria.sdk.routing

data class RoutePoint(
        val distance: RouteDistance,
) {
    companion object
}
