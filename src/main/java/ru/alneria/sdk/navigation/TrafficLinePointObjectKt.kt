/*
 * Turns a route's road events and intermediate points into traffic line markers. Each marker's
 * position is its route distance divided by the total route length, so positions are fractions of
 * the route. Only accident and road-works events are kept, and intermediate points get one-based
 * number labels.
 */
@file:JvmName("TrafficLinePointObjectKt")

package ru.alneria.sdk.navigation

import ru.alneria.sdk.road_events.RoadEventType
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry

/**
 * Converts road events and intermediate points of a route to traffic line point objects.
 */
internal fun getPointObjects(
    totalDistanceInMillimeters: Double,
    events: List<RoadEventRouteEntry>,
    intermediatePoints: List<GeoPointRouteEntry>
): List<TrafficLinePointObject> {
    // A zero length would make every division give infinity or NaN instead of throwing, so no
    // markers are produced.
    if (totalDistanceInMillimeters == 0.0) return emptyList()
    // Events come first, then intermediate points. For example, an entry at 2500000 mm on a
    // 10000000 mm route gets position 0.25, and the second intermediate point is labeled "2".
    return events.mapNotNull { it.toPointObject(totalDistanceInMillimeters) } +
            intermediatePoints.mapIndexed { index, entry -> entry.toPointObject(
                totalDistanceInMillimeters,
                (index + 1).toString()
            ) }
}

private fun RoadEventRouteEntry.toPointObject(
    totalDistanceInMillimeters: Double,
): TrafficLinePointObject? {
    // Any other event type returns null from the whole function, and mapNotNull then drops that
    // entry.
    val type = when (value.eventType) {
        RoadEventType.ACCIDENT -> TrafficLinePointObject.Type.ACCIDENT
        RoadEventType.ROAD_WORKS -> TrafficLinePointObject.Type.ROAD_WORKS
        else -> return null
    }
    return TrafficLinePointObject(
        position = (point.distance.millimeters / totalDistanceInMillimeters).toFloat(),
        type = type,
    )
}

private fun GeoPointRouteEntry.toPointObject(
    totalDistanceInMillimeters: Double,
    text: String,
): TrafficLinePointObject {
    val type = TrafficLinePointObject.Type.INTERMEDIATE_POINT
    return TrafficLinePointObject(
        position = (point.distance.millimeters / totalDistanceInMillimeters).toFloat(),
        type = type,
        text = text
    )
}
