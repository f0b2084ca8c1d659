package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/** Положение камеры. Центр карты и зум. */
data class CameraPosition(
    /** Положение точки фокуса. */
    val point: GeoPoint,
    /** Значение зума. */
    val zoom: Zoom,
    /** Тилт камеры. */
    val tilt: Tilt = Tilt(0F),
    /** Поворот камеры. */
    val bearing: Bearing = Bearing(0.0),
) {
    /**
     * Tilt and bearing default to zero, so a position needs only point and zoom.
     */
    companion object
}
