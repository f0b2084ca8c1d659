/*
 * Holds one lane's route maneuver, its permitted maneuvers, speed limit and access restrictions.
 */
package ru.alneria.sdk.routing

import java.util.EnumSet

data class RouteLane(
        val routeManeuver: RouteLaneManeuver = RouteLaneManeuver.UNDEFINED,
        val maneuvers: EnumSet<RouteLaneManeuver>,
        val speedLimit: Float = 0F,
        val prohibited: Boolean = false,
        val onlyPublicTransport: Boolean = false,
) {
    companion object
}
