/*
 * Pairs a route point and a length with a RouteLevelInfo, as the long attribute's queries return.
 */
package ru.alneria.sdk.routing

data class RouteLevelInfoRouteLongEntry(
        val point: RoutePoint,
        val length: RouteDistance,
        val value: RouteLevelInfo,
) {
    companion object
}
