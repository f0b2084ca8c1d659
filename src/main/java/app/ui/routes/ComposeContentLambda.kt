/*
 * Composable content that switches on mode. Mode 0 treats b as an index into data and draws that
 * animal's list item. Any other mode treats a and b as an animated scope and a back-stack entry,
 * and draws the entry's content only if the entry is still in the state list.
 */
package app.ui.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import androidx.compose.ui.Modifier
import app.ui.navigation.NavEntryContent
import app.ui.animalcard.RouteAnimalListItem
import com.renmefen.app.data.models.Animal

@Suppress("UNCHECKED_CAST")
class ComposeContentLambda(
    val mode: Int,
    val data: Any,
    val callback: Any
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(a: Any?, b: Any?) {
        when (mode) {
            0 -> {
                // b must be a Number and data an ArrayList of Animal, or the casts throw; for
                // example, b = 2 picks the third animal.
                val animal = (data as ArrayList<*>)[(b as Number).toInt()] as Animal
                val onAnimalClick = callback as (Animal) -> Unit
                // The click action is rebuilt only when the callback or the animal changes.
                val onClick = remember(onAnimalClick, animal) {
                    AnimalClickAction(onAnimalClick, animal, 0) as () -> Unit
                }
                RouteAnimalListItem(animal, onClick, Modifier, false)
            }
            else -> {
                val scope = a as AnimatedContentScope
                val entry = b as NavBackStackEntry
                val entries = (callback as State<List<NavBackStackEntry>>).value
                // Matches by equality and takes the last match; once the entry has left the
                // back-stack state, nothing is drawn.
                val activeEntry = entries.lastOrNull { entry == it }
                if (activeEntry != null) {
                    activeEntry.LocalOwnersProvider(
                        data as SaveableStateHolder,
                        NavEntryContent(2, activeEntry, scope)
                    )
                }
            }
        }
    }
}
