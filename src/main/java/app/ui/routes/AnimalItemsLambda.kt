package app.ui.routes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.AnimalListItem
import com.renmefen.app.data.models.Animal

class AnimalItemsLambda(
    val animals: List<Animal>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within animals.
        val animal = animals[index]
        // Every row shares the same StaticAnimalClickAction.
        val onClick = remember { StaticAnimalClickAction }
        AnimalListItem(animal, onClick, null, true)
    }
}
