/*
 * Tags a route point and length with a TrafficSpeedColor value.
 */
package ru.alneria.sdk.routing

data class TrafficSpeedColorRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TrafficSpeedColor
) {
    companion object
}
