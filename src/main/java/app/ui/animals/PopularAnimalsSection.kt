/*
 * Shows a titled horizontal row of popular animals as one item of an outer lazy list. These are
 * the animals whose ids are in favoriteIds. The section hides itself while a search is running or
 * has results, so it appears only when no search is active and none has returned anything. Entries
 * are drawn by AnimalItemRenderer with kind 1, which uses the same card as the nearby row.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal

class PopularAnimalsSection(
    private val favoriteIds: Set<Int>,
    private val animals: List<Animal>,
    private val searchResults: MutableState<List<Animal>>,
    private val isSearching: MutableState<Boolean>,
    private val location: Location?,
    private val onAnimalClick: (Int) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The filtered list is recomputed only when favoriteIds or animals changes. Its order
        // follows animals, and ids with no matching animal are dropped.
        val popularAnimals = remember(favoriteIds, animals) {
            animals.filter { it.id in favoriteIds }
        }
        // For example, with no search results, isSearching false and favoriteIds {3} matching one
        // animal, the row shows one card. If isSearching turns true or any result arrives, the
        // whole section disappears, title included.
        if (searchResults.value.isEmpty() && !isSearching.value && popularAnimals.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(vertical = AppSpacing.medium()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Популярные животные",
                    modifier = Modifier.padding(bottom = AppSpacing.medium()),
                    color = AppColors.outline,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium())
                ) {
                    items(popularAnimals.size) { index ->
                        AnimalItemRenderer(
                            animals = popularAnimals,
                            location = location,
                            onAnimalClick = onAnimalClick,
                            kind = 1
                        ).invoke(this, index)
                    }
                }
            }
        }
    }
}
