/*
 * Extends the point and string pairing with a RouteDistance length, as returned by
 * StringRouteLongAttribute.
 */
package ru.alneria.sdk.routing

data class StringRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: String
) {
    companion object
}
