/*
 * Wraps a native polyline: the points constructor gets a Long handle from the native _constructor
 * for Geometry, and points and elevation are each fetched from native code on every access.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Геометрия-полилиния
 *
 */
public class PolylineGeometry(number: Long) : Geometry(number) {
    private external fun _elevation(): Elevation

    private external fun _points(): List<GeoPoint>

    /**
     * Высота
     */
    public open val elevation: Elevation
        get() {
            return _elevation()
        }

    /**
     * Точки, по которым была составлена данная геометрия
     *
     */
    public open val points: List<GeoPoint>
        get() {
            return _points()
        }

    public companion object {
        @JvmStatic
        private external fun _constructor(points: List<GeoPoint>): Long
    }

    /**
     * There is no elevation argument; only the point list is passed to native code.
     */
    public constructor(points: List<GeoPoint>) : this(_constructor(points))
}
