package app.location

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import app.effects.LocationPermissionState
import app.effects.isGranted
import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy

/**
 * Asks for the location permission while it is not granted; once granted (and the tracker agrees),
 * starts the tracker's updates and hands the current fix, when there is one, to onLocationChange.
 */
fun startLocationUpdates(
    state: LocationPermissionState,
    locationTracker: LocationTracker?,
    onLocationChange: (Location) -> Unit
) {
    if (!state.status.isGranted) {
        state.launchPermissionRequest()
        return
    }
    // A null tracker (not created yet) does nothing.
    if (locationTracker != null && locationTracker.hasLocationPermission()) {
        locationTracker.startUpdates()
        locationTracker.requestCurrentLocation { location ->
            if (location != null) onLocationChange(location)
        }
    }
}

/**
 * The location while its fix is at most five minutes old, else null; the value turns null by
 * itself when the fix passes that age (staleLocationCheck).
 */
@Composable
fun rememberFreshLocation(location: Location?): Location? {
    val lastUpdated = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(location) { staleLocationCheck(location, lastUpdated) }
    return remember(location, lastUpdated.longValue) {
        location?.takeIf { ZooMapNavigationPolicy.isLocationRecent(it.time) }
    }
}
