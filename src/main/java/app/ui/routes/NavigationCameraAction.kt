/*
 * Centres the map on the user when the action is enabled, or asks for location permission when the
 * tracker is missing or not permitted. It starts tracker updates and requests one fix through a
 * LocationCameraUpdater built with the current camera zoom. Both variants share that path. Any
 * variant other than 0 also tries to move at once to the tracker's cached last location, passing
 * it through the same recency and distance checks. The later callback can then move the camera a
 * second time.
 */
package app.ui.routes

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.effects.LocationPermissionState
import app.location.LocationTracker
import app.device.moveCamera
import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy
import ru.alneria.sdk.map.Map

class NavigationCameraAction(
    private val enabled: Boolean,
    private val navigator: RouteNavigator,
    private val locationTracker: LocationTracker?,
    private val fallbackAction: LocationPermissionState,
    private val isNavigating: MutableState<Boolean>,
    private val mapState: State<Map?>,
    private val lastLocation: MutableState<Location?>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                if (enabled) {
                    // This does nothing while a route is active, meaning isNavigating is true and
                    // the navigator still holds a route editor; clearing either condition allows
                    // recentering.
                    if (!isNavigating.value || navigator.routeEditor == null) {
                        val tracker = locationTracker
                        if (tracker != null && tracker.hasLocationPermission()) {
                            tracker.startUpdates()
                            // The existing camera zoom is kept so recentering does not change it;
                            // 18 is used when the map, camera or position is null.
                            val currentZoom = mapState.value?.camera?.position?.zoom?.value ?: 18.0f
                            tracker.requestCurrentLocation(
                                LocationCameraUpdater(
                                    currentZoom,
                                    lastLocation,
                                    mapState,
                                    0
                                )
                            )
                        } else {
                            // This branch is reached when locationTracker is null as well as when
                            // permission is missing.
                            fallbackAction.launchPermissionRequest()
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!isNavigating.value || navigator.routeEditor == null) {
                        val tracker = locationTracker
                        if (tracker != null && tracker.hasLocationPermission()) {
                            tracker.startUpdates()
                            val currentZoom = mapState.value?.camera?.position?.zoom?.value ?: 18.0f
                            tracker.requestCurrentLocation(LocationCameraUpdater(currentZoom, lastLocation, mapState, 1))
                            // This immediate move uses the cached fix because the requested fix
                            // arrives later, if at all; a null or stale cached fix simply skips
                            // it.
                            val loc = tracker.lastLocation
                            if (loc != null) {
                                val validLocation = if (ZooMapNavigationPolicy.isLocationRecent(loc.time)) {
                                    loc
                                } else {
                                    null
                                }
                                if (validLocation != null) {
                                    val d = FloatArray(1)
                                    Location.distanceBetween(validLocation.latitude, validLocation.longitude, 55.057065, 82.8884849, d)
                                    // The policy check mirrors LocationCameraUpdater, using the
                                    // same reference coordinate, so both paths accept or reject a
                                    // fix alike.
                                    if (ZooMapNavigationPolicy.areRouteActionsAvailable(d[0])) {
                                        moveCamera(mapState, validLocation.latitude, validLocation.longitude, currentZoom)
                                    }
                                }
                            }
                        } else {
                            fallbackAction.launchPermissionRequest()
                        }
                    }
                }
            }
        }
    }
}
