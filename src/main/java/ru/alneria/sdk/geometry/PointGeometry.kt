/*
 * Wraps a native point geometry: the public constructors hand a GeoPoint or GeoPointWithElevation
 * to the native _constructor and pass the returned Long handle to Geometry.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Геометрия-точка
 *
 */
public class PointGeometry(number: Long) : Geometry(number) {
    private external fun _point(): PointGeometryData

    /**
     * Точка, которая соответствует этой геометрии
     *
     */
    public open val point: PointGeometryData
        get() {
            // Read from native code on each access; the getter keeps no copy.
            return _point()
        }

    public companion object {
        @JvmStatic
        private external fun _constructor(point: GeoPoint): Long

        /**
         * Overload chosen by parameter type, so PointGeometry(GeoPointWithElevation) passes the
         * full point, elevation included.
         */
        @JvmStatic
        private external fun _constructor(point: GeoPointWithElevation): Long
    }

    public constructor(point: GeoPoint) : this(_constructor(point))

    public constructor(point: GeoPointWithElevation) : this(_constructor(point))
}
