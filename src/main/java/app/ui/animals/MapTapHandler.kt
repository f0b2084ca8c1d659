/*
 * Routes three map-screen callbacks through one function object selected by kind, sharing five
 * loosely typed constructor slots whose meaning changes per kind. The secondary constructor builds
 * the tap handler (kind 2), placing pointState in the counter slot and showAnimalSheetState in the
 * pending slot. Each branch casts the slots to the types it needs, so a handler built with
 * mismatched states fails at call time.
 */
package app.ui.animals

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.Analytics
import app.effects.EffectDisposer
import o4.saveCameraPermissionDeniedCount
import app.device.moveCamera
import app.device.onPointTapped
import androidx.media3.exoplayer.ExoPlayer
import com.renmefen.app.ui.screens.map.models.MapPoint
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.ModelMapObject
import ru.alneria.sdk.map.RenderedObjectInfo

/**
 * Kind 0 attaches a player listener inside a DisposableEffect, kind 1 handles a permission result,
 * kind 2 handles taps on rendered map objects.
 */
@Suppress("UNCHECKED_CAST")
class MapTapHandler(val source: Any?, val flagState: MutableState<*>, val counter: MutableState<*>, val pendingState: MutableState<*>, val mapState: State<*>, val kind: Int, ) : (Any?) -> Any? {

    constructor(animalsMap: Map<String, MapPoint>, selectedAnimalState: MutableState<*>, showAnimalSheetState: MutableState<*>, pointState: MutableState<*>, mapState: State<ru.alneria.sdk.map.Map?>) : this(animalsMap, selectedAnimalState, pointState, showAnimalSheetState, mapState, 2)

    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> {
val strongRef = pendingState
val check = mapState as MutableLongState
val change = flagState
val change2 = source as ExoPlayer?
val check2 = counter as MutableLongState
// The listener receives both long states plus the flag and pending states. It is added to the
// player only when a player exists, and the same player and listener are handed to EffectDisposer,
// which is the value this branch returns.
val listener = RecordingStateUpdater(change, change2, check2, strongRef, check)
if (change2 != null) {
                    change2.addListener(listener)
                }
EffectDisposer(5, change2, listener)
            }
            1 -> {
                val granted = p1 as Boolean
val it2 = granted
(flagState as MutableState<Any?>).value = granted
val appCtx = source as Context
val cnt = counter as MutableIntState
val pending = pendingState as MutableState<Any?>
if (it2) {
                    cnt.intValue = 0
                    saveCameraPermissionDeniedCount(appCtx, 0)
                } else {
                    // Each denial raises the counter and persists it. For example, a second denial
                    // (1 to 2) while pending is true sets mapState to true, while a denial with
                    // pending false never does.
                    val newCount = cnt.intValue + 1
                    cnt.intValue = newCount
                    saveCameraPermissionDeniedCount(appCtx, newCount)
                    if (pending.value as Boolean && newCount >= 2) {
                        (mapState as MutableState<Any?>).value = true
                    }
                }
                // pending is cleared after every result, whether granted or denied.
                pending.value = false
            }
            else -> {
                val it = p1 as RenderedObjectInfo
val item = it.item.item
val obj = item as? Marker
val points = source as Map<*, *>
if (obj != null) {
                    val userData = obj.userData
                    // Markers and model objects are resolved by their userData string id in the
                    // points map; a missing id or an unknown point ends the tap silently. Only
                    // marker taps log an analytics event.
                    val id = userData as? String ?: return Unit
                    val point = points[id] as MapPoint? ?: return Unit
                    Analytics.logEvent("Открытие экранов", mapOf("2ГИС: тап по метке" to "param3"))
                    onPointTapped(flagState as MutableState<List<Int>?>, pendingState as MutableState<Int?>, counter as MutableState<MapPoint?>, mapState as State<ru.alneria.sdk.map.Map?>, point)
                } else if (item is ModelMapObject) {
                    val userData = item.userData
                    val id = userData as? String
                    if (id == null) {
                        return Unit
                    }
                    val point = points[id] as MapPoint? ?: return Unit
                    onPointTapped(flagState as MutableState<List<Int>?>, pendingState as MutableState<Int?>, counter as MutableState<MapPoint?>, mapState as State<ru.alneria.sdk.map.Map?>, point)
                } else {
                    val geoPoint = it.closestMapPoint
                    val mapInstance = mapState.value as ru.alneria.sdk.map.Map?
                    val currentZoom = mapInstance?.camera?.position?.zoom?.value ?: 16f
                    val zoomIn = (currentZoom + 2f).coerceAtMost(20f)
                    moveCamera(mapState as State<ru.alneria.sdk.map.Map?>, geoPoint.latitude.value, geoPoint.longitude.value, zoomIn)
                }
                Unit
            }
        }
}
