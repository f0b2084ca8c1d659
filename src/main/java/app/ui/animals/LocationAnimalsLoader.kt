/*
 * Keeps the nearby-animal states in step with the current location. A null location clears the
 * results, the stored location and the loading flag, while a new location recomputes the nearby
 * list on Dispatchers.Default. locationState holds the location of the last finished load and
 * serves as the change check, so repeated runs with an unchanged location do nothing.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.runtime.MutableState
import com.renmefen.app.data.models.Animal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LocationAnimalsLoader(
    private val currentLocation: Location?,
    private val animals: List<Animal>,
    private val animalsState: MutableState<List<Animal>>,
    private val locationState: MutableState<Location?>,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun run() {
        val current = currentLocation
        if (current == null) {
            animalsState.value = emptyList()
            locationState.value = null
            loadingState.value = false
        } else {
            val last = locationState.value
            // Reload only when the location has moved since the last load.
            if (last?.latitude != current.latitude || last?.longitude != current.longitude) {
                loadingState.value = true
                try {
                    val filtered = withContext(Dispatchers.Default) {
                        NearbyAnimalsFilter(
                            animals = animals,
                            location = current,
                        ).filter()
                    }
                    animalsState.value = filtered
                    locationState.value = current
                } finally {
                    // Clearing the flag in finally means a failed or cancelled filter never leaves
                    // loading set; locationState then stays unchanged, so the next run tries
                    // again.
                    loadingState.value = false
                }
            }
        }
    }
}
