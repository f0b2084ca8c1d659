/*
 * Adds GeoPoint helpers: a constructor from raw Doubles, bearing, distance and move calculations
 * delegated to CoordinatesGlobal, and attaching an elevation that defaults to 0.
 */
package ru.alneria.sdk.coordinates

import ru.alneria.sdk.Meter
import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation

fun GeoPoint(latitude: Double, longitude: Double) = GeoPoint(latitude = Latitude(latitude), longitude = Longitude(longitude))

fun GeoPoint.bearing(point: GeoPoint): Bearing = CoordinatesGlobal.`$calculateBearing`(this, point)

/**
 * The Double distance is narrowed to Float for Meter, so precision beyond about seven significant
 * digits is lost.
 */
fun GeoPoint.distance(point: GeoPoint): Meter = Meter(CoordinatesGlobal.`$calculateDistance`(this, point).toFloat())

fun GeoPoint.move(bearing: Bearing, meter: Meter): GeoPoint = CoordinatesGlobal.`$move`(this, bearing, meter.value)

fun GeoPoint.withElevation(elevation: Elevation = Elevation(0.0f)): GeoPointWithElevation = GeoPointWithElevation(this, elevation)
