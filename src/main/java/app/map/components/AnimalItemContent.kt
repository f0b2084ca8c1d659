/*
 * Serves as the item content of a lazy list. For the given index it reads that animal and renders
 * an AnimalSearchItem. The item's click handler is an AnimalSelectAction built from the shared
 * callback, focus manager and three states, and the variant only picks the trailing number handed
 * to that action.
 */
package app.map.components

import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import com.renmefen.app.data.models.Animal

@Suppress("UNCHECKED_CAST")
internal class AnimalItemContent(
    private val variant: Int,
    private val animals: List<Animal>,
    private val location: Location?,
    private val onAnimalClick: (Int) -> Unit,
    private val focusManager: FocusManager,
    private val stateOne: MutableState<*>,
    private val stateTwo: MutableState<*>,
    private val stateThree: MutableState<*>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie in 0 until animals.size, so the list's item count has to match this
        // list or the lookup throws IndexOutOfBoundsException.
        val animal = animals[index]
        // Variant 0 passes 2, variant 1 passes 1, and any other variant passes 0.
        when (variant) {
            0 -> AnimalSearchItem(
                animal = animal,
                location = location,
                onClick = remember(onAnimalClick, animal, focusManager) {
                    // The action is remembered by callback, animal and focus manager only, so
                    // replacing just the states keeps the earlier action. The cast checks only the
                    // erased function type at runtime.
                    AnimalSelectAction(onAnimalClick, animal, focusManager, stateOne, stateTwo, stateThree, 2) as () -> Unit
                }
            )

            1 -> AnimalSearchItem(
                animal = animal,
                location = location,
                onClick = remember(onAnimalClick, animal, focusManager) {
                    AnimalSelectAction(onAnimalClick, animal, focusManager, stateOne, stateTwo, stateThree, 1) as () -> Unit
                }
            )

            else -> AnimalSearchItem(
                animal = animal,
                location = location,
                onClick = remember(onAnimalClick, animal, focusManager) {
                    AnimalSelectAction(onAnimalClick, animal, focusManager, stateOne, stateTwo, stateThree, 0) as () -> Unit
                }
            )
        }
    }
}
