// Stand-in for the map SDK's CoordinatesGlobal (not in the tree; in the SDK it is native): geodesy on a sphere
// of the Earth's mean radius, with great-circle distances and bearings, and the checks of GeoRect.
package ru.alneria.sdk.coordinates

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object CoordinatesGlobal {
    /** Mean radius of the Earth, in metres. */
    const val EARTH_RADIUS_M = 6_371_008.8

    @JvmStatic
    fun `$isValid`(point: GeoPoint): Boolean =
        point.latitude.value in -90.0..90.0 && point.longitude.value in -180.0..180.0

    /** Great-circle (haversine) distance, in metres. */
    @JvmStatic
    fun `$calculateDistance`(from: GeoPoint, to: GeoPoint): Double {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    /** Initial bearing of the great circle from [from] to [to], in degrees clockwise from north (0..360). */
    @JvmStatic
    fun `$calculateBearing`(from: GeoPoint, to: GeoPoint): Bearing {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return Bearing((Math.toDegrees(atan2(y, x)) + 360.0) % 360.0)
    }

    /** The point [meters] away from [point] along the great circle that starts at [bearing]. */
    @JvmStatic
    fun `$move`(point: GeoPoint, bearing: Bearing, meters: Float): GeoPoint {
        val d = meters / EARTH_RADIUS_M
        val b = Math.toRadians(bearing.value)
        val lat1 = Math.toRadians(point.latitude.value)
        val lon1 = Math.toRadians(point.longitude.value)
        val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(b))
        val lon2 = lon1 + atan2(sin(b) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        return GeoPoint(Latitude(Math.toDegrees(lat2)), Longitude((Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0))
    }

    @JvmStatic
    fun `$isValid`(rect: GeoRect): Boolean =
        `$isValid`(rect.southWestPoint) && `$isValid`(rect.northEastPoint) &&
            rect.southWestPoint.latitude.value <= rect.northEastPoint.latitude.value

    /** A rect with no area. */
    @JvmStatic
    fun `$isDegenerate`(rect: GeoRect): Boolean =
        rect.southWestPoint.latitude.value == rect.northEastPoint.latitude.value ||
            rect.southWestPoint.longitude.value == rect.northEastPoint.longitude.value

    @JvmStatic
    fun `$contains`(rect: GeoRect, point: GeoPoint): Boolean =
        point.latitude.value in rect.southWestPoint.latitude.value..rect.northEastPoint.latitude.value &&
            point.longitude.value in rect.southWestPoint.longitude.value..rect.northEastPoint.longitude.value

    @JvmStatic
    fun `$contains`(rect: GeoRect, other: GeoRect): Boolean =
        `$contains`(rect, other.southWestPoint) && `$contains`(rect, other.northEastPoint)

    @JvmStatic
    fun `$intersects`(rect: GeoRect, other: GeoRect): Boolean =
        rect.southWestPoint.latitude.value <= other.northEastPoint.latitude.value &&
            other.southWestPoint.latitude.value <= rect.northEastPoint.latitude.value &&
            rect.southWestPoint.longitude.value <= other.northEastPoint.longitude.value &&
            other.southWestPoint.longitude.value <= rect.northEastPoint.longitude.value

    @JvmStatic
    fun `$expand`(rect: GeoRect, point: GeoPoint): GeoRect = GeoRect(
        GeoPoint(
            Latitude(minOf(rect.southWestPoint.latitude.value, point.latitude.value)),
            Longitude(minOf(rect.southWestPoint.longitude.value, point.longitude.value)),
        ),
        GeoPoint(
            Latitude(maxOf(rect.northEastPoint.latitude.value, point.latitude.value)),
            Longitude(maxOf(rect.northEastPoint.longitude.value, point.longitude.value)),
        ),
    )

    @JvmStatic
    fun `$expand`(rect: GeoRect, other: GeoRect): GeoRect =
        `$expand`(`$expand`(rect, other.southWestPoint), other.northEastPoint)
}
