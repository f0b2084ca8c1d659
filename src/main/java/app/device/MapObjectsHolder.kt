package app.device

import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Marker

/**
 * The park map's objects for one map: the managers MapSetupCoroutine makes and the markers it
 * builds, which updateMapObjects puts back on the map after every change of the selection or the
 * filters. The screen remembers one holder and empties it when the map goes.
 */
class MapObjectsHolder {
    /** Clustering manager of the venue's points. */
    var mapObjectManager: MapObjectManager? = null

    /** Clustering manager of the animals' markers (keys starting with "animal_"). */
    var routeObjectManager: MapObjectManager? = null

    /** Plain manager for the objects shown without clustering. */
    var objectManager: MapObjectManager? = null

    /** Every marker by its key ("animal_<id>", "animal_idx_<n>" or "static_<lat>_<lon>"). */
    val markersByKey = LinkedHashMap<String, Marker>()

    /** The venue's markers by category. */
    val objectsByKey = LinkedHashMap<String, MutableList<Marker>>()

    /** All of the venue's markers. */
    val clusters = ArrayList<Marker>()

    /** All of the animals' markers. */
    val labels = ArrayList<Marker>()

    /** Markers whose icons follow the zoom (the attractions). */
    val scaledMarkers = ArrayList<Marker>()

    /** Objects kept invisible whatever the filters show. */
    val hiddenObjects = ArrayList<Marker>()
}
