/*
 * Sets up the map once it exists. It restricts the camera, places static and animal markers into
 * two clustering managers, records the managers and markers in the shared holder, adds a location
 * source and sends taps to a MapTapHandler. It then polls the camera every 50 ms for the rest of
 * the coroutine's life and resizes zoom-scaled marker icons whenever the zoom crosses a quarter
 * step. loadingState guards against re-entry: it is set before any work and this code never clears
 * it, so a second run returns at once.
 */
package app.device

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.AnimalRepository
import app.map.toMapPoint
import app.ui.animals.MapTapHandler
import app.util.AppUtils
import com.renmefen.app.R
import com.renmefen.app.ui.screens.map.models.MapPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.alneria.sdk.Context
import ru.alneria.sdk.compose.map.MapComposableState
import ru.alneria.sdk.map.BearingSource
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MyLocationControllerSettings
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Zoom

class MapSetupCoroutine(
    val loadingState: MutableState<Boolean>,
    val iconFactory: MarkerIconFactory,
    val points: MutableMap<String, MapPoint>,
    val holder: MapObjectsHolder,
    val context: Context,
    val locationSourceState: MutableState<MyLocationMapObjectSource?>,
    val composableState: MapComposableState,
    val mapState: State<ru.alneria.sdk.map.Map?>,
    val flagState: MutableState<Boolean>,
    val selectedState: MutableState<*>,
    val zoomState: MutableState<*>,
    val tapState: MutableState<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a map nothing is set up and loadingState stays false, so a later run can try
        // again.
        val map = mapState.value ?: return
        if (loadingState.value) return

        loadingState.value = true

        setCameraRestriction(mapState, isRouteSheetOpen(flagState))

        val attractionIcon = iconFactory.resourceIcon(44.0f, R.drawable.test)
        val clusterIcon = iconFactory.resourceIcon(44.0f, R.drawable.cluster_slice_icon)

        // The attraction icon renders clusters of static markers and the cluster icon renders
        // clusters of animals. Both managers get the same 70-pixel and zoom-18 arguments.
        val renderer = ClusterIconRenderer(attractionIcon, 1)
        val clusterRenderer = ClusterIconRenderer(clusterIcon, 0)

        val attractionManager = MapObjectManager.withClustering(
            map,
            LogicalPixel(70.0f),
            Zoom(18.0f),
            renderer
        )
        val clusterManager = MapObjectManager.withClustering(
            map,
            LogicalPixel(70.0f),
            Zoom(18.0f),
            clusterRenderer
        )
        val manager = MapObjectManager(map)

        val staticPoints = ArrayList(AppUtils.createMapPoints())
        val staticMarkers = buildMarkers(
            iconFactory,
            staticPoints,
            points,
            holder.markersByKey,
            holder.objectsByKey,
            false,
            flagState.value
        )
        // Animals without a map point are left out rather than failing the setup.
        val animalPoints = ArrayList<MapPoint>()
        for (animal in AnimalRepository.getAllAnimals()) {
            val point = animal.toMapPoint()
            if (point != null) {
                animalPoints.add(point)
            }
        }
        val animalMarkers = buildMarkers(
            iconFactory,
            animalPoints,
            points,
            holder.markersByKey,
            null,
            true,
            flagState.value
        )

        attractionManager.addObjects(staticMarkers)
        clusterManager.addObjects(animalMarkers)

        // Static markers go to mapObjectManager and clusters; animal markers go to
        // routeObjectManager and labels.
        holder.mapObjectManager = attractionManager
        holder.routeObjectManager = clusterManager
        holder.clusters.addAll(staticMarkers)
        holder.labels.addAll(animalMarkers)

        // Markers whose icons follow the zoom level are never hidden on overlap.
        val scaledMarkers = holder.scaledMarkers
        val zoomScaled = ArrayList<Marker>()
        for (marker in staticMarkers) {
            val userData = marker.userData
            // Markers whose userData is not a String, or has no entry in points, are skipped.
            val point = points[userData as? String]
            if (point != null && point.isAttraction()) {
                zoomScaled.add(marker)
            }
        }
        scaledMarkers.addAll(zoomScaled)
        for (marker in scaledMarkers) {
            marker.setSuppressOnOverlap(false)
        }

        val noObjects = emptyList<Marker>()
        manager.addObjects(noObjects)
        holder.objectManager = manager
        holder.hiddenObjects.addAll(noObjects)

        try {
            val controller = MyLocationControllerSettings(
                bearingSource = BearingSource.MAGNETIC,
            )
            val locationSource = MyLocationMapObjectSource(context, controller)
            map.addSource(locationSource)
            // The state is set only after addSource succeeds, so it stays unchanged if creating or
            // adding the source fails.
            locationSourceState.value = locationSource
        } catch (e: Throwable) {
            // The location source is optional; failures are ignored.
        }

        val tapHandler = MapTapHandler(
            points,
            selectedState,
            zoomState,
            tapState,
            mapState
        )

        // Every tapped object goes through the same MapTapHandler, which is built over the shared
        // points and states.
        composableState.objectTappedCallback = { tapHandler(it) }

        // Starting below any real key forces the first pass to size every scaled marker.
        var lastZoomKey = Int.MIN_VALUE
        delay(50L)
        // The loop has no exit of its own. It ends only when the coroutine is cancelled, which
        // delay signals by throwing.
        while (true) {
            val current = mapState.value
            val zoom = current?.camera?.position?.zoom?.value ?: 16.0f
            // Zoom is bucketed to quarter steps so icons are rebuilt only on noticeable changes.
            val zoomKey = Math.rint((zoom * 4.0f).toDouble()).toFloat().toInt()
            if (zoomKey != lastZoomKey) {
                val scaleZoom = zoomKey / 4.0f
                for (marker in holder.scaledMarkers) {
                    val userData = marker.userData
                    val point = points[userData as? String]
                    if (point != null) {
                        val iconSizeDp = point.getMarkerSize(scaleZoom)
                        // The flag is read only at rebuild time, so changing the flag alone does
                        // not restyle icons until the zoom key changes.
                        marker.icon = iconFactory.createIcon(point, iconSizeDp, flagState.value)
                        marker.iconWidth = LogicalPixel(iconSizeDp)
                    }
                }
                lastZoomKey = zoomKey
            }
            delay(50L)
        }
    }
}
