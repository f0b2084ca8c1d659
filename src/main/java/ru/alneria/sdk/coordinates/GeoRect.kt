/*
 * Models a rectangle by its south-west and north-east corners, with every containment, expansion,
 * intersection and validity check delegated to CoordinatesGlobal. The class is immutable, so both
 * expand overloads return a GeoRect instead of modifying this one.
 */
package ru.alneria.sdk.coordinates

data class GeoRect(
    val southWestPoint: GeoPoint,
    val northEastPoint: GeoPoint,
) {
    companion object

    fun contains(rect2: GeoRect): Boolean = CoordinatesGlobal.`$contains`(this, rect2)
    fun expand(rect2: GeoRect): GeoRect = CoordinatesGlobal.`$expand`(this, rect2)

    fun contains(point: GeoPoint): Boolean = CoordinatesGlobal.`$contains`(this, point)
    fun expand(point: GeoPoint): GeoRect = CoordinatesGlobal.`$expand`(this, point)

    fun intersects(rect2: GeoRect): Boolean = CoordinatesGlobal.`$intersects`(this, rect2)

    val isDegenerate: Boolean
        get() = CoordinatesGlobal.`$isDegenerate`(this)
    val isValid: Boolean
        get() = CoordinatesGlobal.`$isValid`(this)
}
