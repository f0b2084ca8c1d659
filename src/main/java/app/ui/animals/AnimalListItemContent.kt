/*
 * Renders one row of a lazy animal list: the animal at the given index is drawn by AnimalListItem
 * with the shared location and a remembered tap handler.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import animals.AnimalListItem
import com.renmefen.app.data.models.Animal

class AnimalListItemContent(val animals: List<Animal>, val location: Location?, val query: String, val onAnimalClick: (Any?) -> Any?, ) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within animals, or the list access throws.
        val animal = animals[index]
        AnimalListItem(animal, location, remember(query, animal, onAnimalClick) { TrackAnimalTapHandler(query, animal, onAnimalClick) as () -> Unit }, Modifier)
    }
}
