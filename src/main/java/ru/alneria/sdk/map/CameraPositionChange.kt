package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/** Представляет собой дифференциал изменения положения камеры.
 * Каждое поле, равное null, не будет влиять на результат изменений.
 */
data class CameraPositionChange(
    /** Новое значение точки фокуса. */
    val point: GeoPoint? = null,
    /** Новое значение точки зума. */
    val zoom: Zoom? = null,
    /** Новое значение тилта. */
    val tilt: Tilt? = null,
    /** Новое значение поворота. */
    val bearing: Bearing? = null
) {
    /**
     * Every field defaults to null, so CameraPositionChange() changes nothing and
     * CameraPositionChange(zoom = z) changes only zoom.
     */
    companion object
}
