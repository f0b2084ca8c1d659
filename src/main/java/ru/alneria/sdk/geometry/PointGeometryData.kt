package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Вариант для класса данных о точке GeoPointData.
 *
 */
public class PointGeometryData private constructor(public val `value`: Any?, private val index: Byte) {
    /**
     * Index 0 marks GeoPoint and index 1 marks GeoPointWithElevation. equals, hashCode, the
     * accessors and match all rely on this numbering.
     */
    public constructor(geoPoint: GeoPoint) : this(geoPoint, 0)

    public constructor(geoPointWithElevation: GeoPointWithElevation) : this(geoPointWithElevation, 1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointGeometryData) return false
        // A GeoPoint and a GeoPointWithElevation never compare equal, even when their coordinates
        // match.
        if (index != other.index) return false
        @Suppress("NAME_SHADOWING") val other = other.value
        if (value != other) return false
        return true
    }

    /**
     * Значение GeoPoint или null, если данные не имеют такого значения.
     *
     */
    public val asGeoPoint: GeoPoint?
        get() {
            if (index != 0.toByte()) return null
            return value as GeoPoint
        }

    /**
     * Значение GeoPointWithElevation или null, если данные не имеют такого значения.
     */
    public val asGeoPointWithElevation: GeoPointWithElevation?
        get() {
            if (index != 1.toByte()) return null
            return value as GeoPointWithElevation
        }

    override fun hashCode(): Int {
        // Example: the GeoPoint variant hashes to 0 plus the point's hash, and the elevation
        // variant to 31 plus its hash.
        var result = 31 * index
        result = result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Определяет, содержит ли точка значение GeoPoint.
     *
     */
    public val isGeoPoint: Boolean
        get() = index == 0.toByte()

    /**
     * Определяет, содержит ли точка значение GeoPointWithElevation.
     *
     */
    public val isGeoPointWithElevation: Boolean
        get() = index == 1.toByte()

    /**
     * Вызвать обработчик для всех вариантов класса.
     *
     * @param geoPoint обработчик для варианта GeoPoint.
     * @param geoPointWithElevation обработчик для варианта GeoPointWithElevation.
     */
    public fun <T> match(geoPoint: (GeoPoint) -> T, geoPointWithElevation:
        (GeoPointWithElevation) -> T): T {
        // Any index other than 0 or 1 throws, but the public constructors produce only these two.
        if (index == 0.toByte()) {
            return geoPoint(value as GeoPoint)
        } else if (index == 1.toByte()) {
            return geoPointWithElevation(value as GeoPointWithElevation)
        } else throw RuntimeException("Invalid variant index")
    }

    /**
     * The string shows the wrapped value but not which variant holds it.
     */
    override fun toString(): String = "PointGeometryData(" + value + ")"

    public companion object
}
