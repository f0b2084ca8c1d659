/*
 * Wraps a native polygon made of contours, each a list of GeoPoint; contours and elevation are
 * fetched from native code on every property access, and nothing is cached on the Kotlin side.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Геометрия-полигон
 *
 */
public class PolygonGeometry(number: Long) : Geometry(number) {
    private external fun _contours(): List<List<GeoPoint>>

    private external fun _elevation(): Elevation

    /**
     * Контуры, по которым построена геометрия
     *
     */
    public open val contours: List<List<GeoPoint>>
        get() {
            return _contours()
        }

    /**
     * Высота
     */
    public open val elevation: Elevation
        get() {
            return _elevation()
        }

    public companion object {
        @JvmStatic
        private external fun _constructor(contours: List<List<GeoPoint>>): Long
    }

    /**
     * Elevation cannot be set here; only the contours reach the native _constructor.
     */
    public constructor(contours: List<List<GeoPoint>>) : this(_constructor(contours))
}
