/*
 * Stores a route distance as whole millimeters, defaulting to zero.
 */
package ru.alneria.sdk.routing

public data class RouteDistance(val millimeters: Long = 0.toLong()) {
    public companion object
}
