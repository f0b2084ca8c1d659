/*
 * Composes a progress card for one animal in a lazy list, passing it a remembered state action and
 * a guarded click handler.
 */
package app.ui.routes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.profile.UserFieldStateFactory2
import app.ui.animalcard.RouteProgressCard
import com.renmefen.app.data.models.Animal

class AnimalListItemContent(
    val label: String,
    val expanded: Boolean,
    val animal: Animal,
    val checked: Boolean,
    val onClick: (Animal) -> Unit,
    val selectedState: MutableState<Any?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Remembered without keys, so the same instance, built from selectedState and 17, is
        // reused on every recomposition.
        val stateAction = remember { UserFieldStateFactory2(selectedState, 17) }
        // Rebuilt only when checked or onClick changes; while checked is false, taps on the animal
        // do nothing.
        val animalAction = remember(checked, onClick) { AnimalActionGuard(checked, onClick) }
        RouteProgressCard(
            label,
            expanded,
            animal,
            { stateAction() },
            animalAction,
            Modifier,
            checked
        )
    }
}
