/*
 * Pairs a typed latitude and longitude; the validity check is delegated to CoordinatesGlobal.
 */
package ru.alneria.sdk.coordinates

data class GeoPoint(
    val latitude: Latitude,
    val longitude: Longitude,
) {
    companion object

    val isValid: Boolean
        get() = CoordinatesGlobal.`$isValid`(this)
}
