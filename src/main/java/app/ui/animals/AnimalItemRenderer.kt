/*
 * Draws the animal at a given index inside a lazy item, choosing both the click handler and the
 * composable from the integer kind. Kinds 0 and 1 share animalItemCard, kind 2 uses
 * AnimalCards.animalCard, and any other value falls back to AnimalListItem. The sections in this
 * package create one renderer per entry, with kind 0 or 1.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.map.components.AnimalCards
import app.map.components.animalItemCard
import animals.AnimalListItem
import app.ui.routes.AnimalClickAction
import com.renmefen.app.data.models.Animal

class AnimalItemRenderer(
    private val animals: List<Animal>,
    private val location: Location?,
    private val onAnimalClick: (Int) -> Unit,
    private val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of animals; the callers ensure this by sizing
        // items() from the same list.
        val animal = animals[index]
        // kind picks the click action variant and the card used for the item
        val onClick = when (kind) {
            // Remembering the handler, keyed on the animal and the callback, keeps the same
            // handler across recompositions instead of building a new one each time.
            0 -> remember(animal, onAnimalClick) {
                AnimalClickAction(animal, onAnimalClick, 1) as () -> Unit
            }

            1 -> remember(animal, onAnimalClick) {
                AnimalClickAction(animal, onAnimalClick, 2) as () -> Unit
            }

            2 -> remember(animal, onAnimalClick) {
                AnimalClickAction(animal, onAnimalClick, 3) as () -> Unit
            }

            else -> remember(onAnimalClick, animal) {
                AnimalClickAction(onAnimalClick, animal, 5) as () -> Unit
            }
        }
        when (kind) {
            0,
            1 -> animalItemCard(
                animal = animal,
                location = location,
                onClick = onClick
            )

            2 -> AnimalCards.animalCard(
                animal = animal,
                location = location,
                onClick = onClick,
                modifier = null
            )

            else -> AnimalListItem(
                animal = animal,
                userLocation = location,
                onClick = onClick
            )
        }
    }
}
