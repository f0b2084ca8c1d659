/*
 * Compact road event record; every field but lanes has a default, so lanes must always be passed.
 */
package ru.alneria.sdk.navigation

import java.util.EnumSet

import ru.alneria.sdk.road_events.Lane
import ru.alneria.sdk.road_events.RoadEventType

data class BriefRoadEvent(
    val id: Long = 0,
    val eventType: RoadEventType = RoadEventType.OTHER,
    val lanes: EnumSet<Lane>,
    val trustworthy: Boolean = false
) {
    companion object
}
