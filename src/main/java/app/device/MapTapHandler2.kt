package app.device

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.Analytics
import com.renmefen.app.ui.screens.map.models.MapPoint
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.ModelMapObject
import ru.alneria.sdk.map.RenderedObjectInfo

/**
 * Kind 2 of app.ui.animals.MapTapHandler (an R8 class merged with a player listener and a
 * permission callback that belong to the animal screens), moved here: handles taps on rendered map
 * objects. The states are handed to onPointTapped in the order selected, sheet, point.
 */
@Suppress("UNCHECKED_CAST")
class MapTapHandler2(
    val source: Map<String, MapPoint>,
    val flagState: MutableState<*>,
    val pendingState: MutableState<*>,
    val counter: MutableState<*>,
    val mapState: State<ru.alneria.sdk.map.Map?>,
) : (RenderedObjectInfo) -> Unit {

    override fun invoke(it: RenderedObjectInfo) {
        val item = it.item.item
        val obj = item as? Marker
        val points = source
        // Markers and model objects both resolve a String userData through the points map. Unknown
        // ids are ignored, and only marker taps are logged.
        if (obj != null) {
            val userData = obj.userData
            val id = userData as? String ?: return
            val point = points[id] ?: return
            Analytics.logEvent("Открытие экранов", mapOf("2ГИС: тап по метке" to "param3"))
            onPointTapped(flagState as MutableState<List<Int>?>, pendingState as MutableState<Int?>, counter as MutableState<MapPoint?>, mapState, point)
        } else if (item is ModelMapObject) {
            val id = item.userData as? String ?: return
            val point = points[id] ?: return
            onPointTapped(flagState as MutableState<List<Int>?>, pendingState as MutableState<Int?>, counter as MutableState<MapPoint?>, mapState, point)
        } else {
            // A tap on empty map zooms in two levels at the tapped point, capped at 20. With no map
            // it starts from 16, giving 18.
            val geoPoint = it.closestMapPoint
            val currentZoom = mapState.value?.camera?.position?.zoom?.value ?: 16f
            val zoomIn = (currentZoom + 2f).coerceAtMost(20f)
            moveCamera(mapState, geoPoint.latitude.value, geoPoint.longitude.value, zoomIn)
        }
    }
}
