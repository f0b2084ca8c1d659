package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Specifies center of the gesture by using user set target geo point.
 *
 * @constructor Create a GestureActionTargetGeoPoint value
 *
 * @param targetGeoPoint Gesture center in geo coordinates.
 */
data class GestureActionTargetGeoPoint(
	val targetGeoPoint: GeoPoint
) {
	/**
	 * This empty companion lets callers declare extensions on
	 * GestureActionTargetGeoPoint.Companion.
	 */
	companion object
}
