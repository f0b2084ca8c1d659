/*
 * Draws one lazy-list row by looking up the animal at the row index and rendering it as a route
 * list item.
 */
package app.ui.routes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.animalcard.RouteAnimalListItem
import androidx.compose.ui.Modifier
import com.renmefen.app.data.models.Animal

class AnimalItemsLambda(
    val animals: List<Animal>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside animals throws, so the list's item count must match animals.size.
        val animal = animals[index]
        // Every row shares the same no-op click action.
        @Suppress("UNCHECKED_CAST")
        val onClick = remember { NoOpAction.instance as () -> Unit }
        RouteAnimalListItem(animal, onClick, Modifier, true)
    }
}
