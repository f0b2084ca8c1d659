/*
 * Bundles a road type value with a route point and a length.
 */
package ru.alneria.sdk.routing

public data class RoadTypeRouteLongEntry(
    public val point: RoutePoint,
    public val length: RouteDistance,
    public val value: RoadType,
) {
    public companion object
}
