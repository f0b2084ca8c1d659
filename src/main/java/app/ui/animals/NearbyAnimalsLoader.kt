/*
 * Runs NearbyAnimalsCollector on the Default dispatcher and publishes its list into Compose state.
 * The work is skipped when there is no location or when the coordinates equal the last processed
 * ones.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.runtime.MutableState
import com.renmefen.app.data.models.Animal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Recomputes the nearby-animals list when the user's location changes.
 */
suspend fun NearbyAnimalsLoader(
    locationState: MutableState<Location?>,
    previousLocationState: MutableState<Location?>,
    animals: List<Animal>,
    animalsState: MutableState<List<Animal>>,
) {
    val location = locationState.value ?: return
    val previous = previousLocationState.value
    if (previous != null &&
        previous.latitude == location.latitude &&
        previous.longitude == location.longitude
    ) {
        return
    }

    val nearby = withContext(
        Dispatchers.Default,
        NearbyAnimalsCollector(animals, location, null) as suspend CoroutineScope.() -> List<Animal>
    )
    animalsState.value = nearby
    // The location is recorded only after the list is stored, so if the computation is cancelled,
    // the same location is retried on the next call.
    previousLocationState.value = location
}
