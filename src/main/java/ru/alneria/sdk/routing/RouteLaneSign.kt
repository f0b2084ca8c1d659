/*
 * Groups a sign's lanes with its optional start, sign and end route points.
 */
package ru.alneria.sdk.routing

data class RouteLaneSign(
        val lanes: List<RouteLane>,
        val signStartPoint: RoutePoint?,
        val signPoint: RoutePoint?,
        val signEndPoint: RoutePoint?,
) {
    companion object
}
