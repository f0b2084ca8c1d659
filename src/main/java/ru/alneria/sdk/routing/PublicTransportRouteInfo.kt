/*
 * Holds per-route details of a transport. Cards read its name, while costInfo and traversalType
 * may be null.
 */
package ru.alneria.sdk.routing

data class PublicTransportRouteInfo(
    val name: String,
    val directionName: String,
    val lastPlatformName: String,
    val costInfo: PublicTransportCostInfo?,
    val traversalType: TraversalType?
) {
    companion object
}
