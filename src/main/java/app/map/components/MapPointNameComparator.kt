/*
 * Orders map points by name while ignoring letter case, by comparing lowercased copies of both
 * names.
 */
package app.map.components

import com.renmefen.app.ui.screens.map.models.MapPoint

class MapPointNameComparator : Comparator<MapPoint> {
    override fun compare(map: MapPoint, map2: MapPoint): Int {
        val s = map.name.lowercase()
        val s2 = map2.name.lowercase()
        return compareValues(s, s2)
    }
}
