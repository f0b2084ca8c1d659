/*
 * Pairs a string value with its route point; data-class equality compares both fields.
 */
package ru.alneria.sdk.routing

data class StringRouteEntry(
    val point: RoutePoint,
    val value: String
) {
    companion object
}
