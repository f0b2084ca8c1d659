/*
 * Pairs a MapPoint with an integer index as a value type: equality, hash and string form all use
 * both fields, so the same point at different indices compares unequal.
 */
package app.map.points

import com.renmefen.app.ui.screens.map.models.MapPoint

/**
 * A [MapPoint] together with its index.
 */
class IndexedPoint(val index: Int, val point: MapPoint) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedPoint) return false
        if (index != other.index) return false
        if (point != other.point) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + point.hashCode()
        return result
    }

    override fun toString(): String {
        return "IndexedPoint(index=$index, point=$point)"
    }
}
