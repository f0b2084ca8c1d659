/*
 * Extension helpers for GeoPointWithElevation: each one drops the elevation to get a plain
 * GeoPoint via point and hands the math to CoordinatesGlobal, and move puts the original elevation
 * back on its result.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.CoordinatesGlobal
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.coordinates.withElevation

/**
 * Точка на карте мира без учёта высоты
 *
 */
public inline val GeoPointWithElevation.point: GeoPoint
    get() = GeoPoint(latitude, longitude)

/**
 * Moves only the horizontal position; the returned point keeps this point's elevation unchanged,
 * however far it moves.
 */
public fun GeoPointWithElevation.move(bearing: Bearing, meter: Meter): GeoPointWithElevation =
    CoordinatesGlobal.`$move`(point, bearing, meter.value).withElevation(elevation)

/**
 * Factory that takes raw Double coordinates and wraps them in Latitude and Longitude; elevation
 * defaults to Elevation(0f).
 */
public fun GeoPointWithElevation(
    latitude: Double,
    longitude: Double,
    elevation: Elevation = Elevation(0f)
): GeoPointWithElevation =
    GeoPointWithElevation(Latitude(latitude), Longitude(longitude), elevation)

public fun GeoPointWithElevation(point: GeoPoint, elevation: Elevation = Elevation(0f)): GeoPointWithElevation =
    GeoPointWithElevation(point.latitude, point.longitude, elevation)

/**
 * Distance ignores elevation on both sides: only this.point is used, and the Double result is
 * narrowed to Float for Meter.
 */
public fun GeoPointWithElevation.distance(point: GeoPoint): Meter =
    Meter(CoordinatesGlobal.`$calculateDistance`(this.point, point).toFloat())

public fun GeoPointWithElevation.bearing(point: GeoPoint): Bearing =
    CoordinatesGlobal.`$calculateBearing`(this.point, point)
