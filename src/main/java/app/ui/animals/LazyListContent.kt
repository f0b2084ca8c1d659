/*
 * Fills a lazy list with animals in a style chosen by kind. Kinds 0 and 1 both render a card keyed
 * by animal id, and any other kind renders a plain list row. Each click passes the whole Animal to
 * onClick, and the same location is used for every row.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import animals.AnimalListItem
import app.map.components.AnimalCards
import com.renmefen.app.data.models.Animal

internal class LazyListContent(
    private val kind: Int,
    private val animals: List<Animal>,
    private val location: Location,
    private val onClick: (Animal) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.items(animals, key = { it.id }) { animal ->
                    AnimalCards.animalCard(animal, location, { onClick(animal) }, null)
                }
            }
            1 -> {
                scope.items(animals, key = { it.id }) { animal ->
                    AnimalCards.animalCard(animal, location, { onClick(animal) }, null)
                }
            }
            else -> {
                // No key is given here, so rows are identified by position and item state follows
                // the index when the list changes.
                scope.items(animals) { animal ->
                    AnimalListItem(animal = animal, userLocation = location, onClick = { onClick(animal) })
                }
            }
        }
    }
}
