/*
 * Builds one animal's clickable card from local data only: the icon file comes from the sync's
 * media cache, the distance from the animal's map point, and both go to NearbyAnimalCardContent.
 */
package app.map.components

import android.location.Location
import androidx.compose.foundation.clickable
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animals.NearbyAnimalCardContent
import app.data.AnimalRepository
import app.map.toMapPoint
import app.util.AppUtils
import com.renmefen.app.data.models.Animal
import java.io.File

object AnimalCards {
    /**
     * An animal's card: its downloaded list icon (or the placeholder), name, family and a badge
     * with its distance from the location ("—" without one).
     */
    @Composable
    fun animalCard(animal: Animal, location: Location?, onClick: () -> Unit, modifier: Modifier?) {
        // Null when there is no sync yet, no list icon URL, no cached path or no file at that
        // path; the card then shows the placeholder.
        val imageFile = animal.listIconUrl
            ?.let { AnimalRepository.routeImageSync?.imageRepository?.getLocalPath(it) }
            ?.let { File(it) }
            ?.takeIf { it.exists() }
        val point = animal.toMapPoint()
        // Without a map point the dash shows even when a location is known.
        val distance = if (location != null && point != null) {
            AppUtils.formatDistance(AppUtils.calculateDistance(location.latitude, location.longitude, point.latitude, point.longitude))
        } else "—"
        Card(modifier = (modifier ?: Modifier).clickable(onClick = onClick)) {
            NearbyAnimalCardContent(imageFile, animal, distance)
        }
    }
}
