/*
 * Shows the bold header above the full animal list as one item of a lazy list. The header appears
 * only after loading has finished and at least one of the two id sets matches an animal. The class
 * is itself a composable function of LazyItemScope, so an instance can be passed where item
 * content is expected.
 */
package app.ui.animals

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal

class AllAnimalsHeaderSection(
    private val primaryIds: Set<Int>,
    private val animals: List<Animal>,
    private val secondaryIds: Set<Int>,
    private val isLoading: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each filter is remembered against its id set and the list, so it reruns only when one of
        // those changes. When both sets match nothing, the header is hidden.
        val popularAnimals = remember(primaryIds, animals) {
            animals.filter { it.id in primaryIds }
        }
        val userFavorites = remember(secondaryIds, animals) {
            animals.filter { it.id in secondaryIds }
        }
        if (!isLoading.value && (popularAnimals.isNotEmpty() || userFavorites.isNotEmpty())) {
            Text(
                text = "Все животные",
                modifier = Modifier.padding(
                    top = AppSpacing.medium(),
                    bottom = AppSpacing.medium()
                ),
                color = AppColors.outline,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
