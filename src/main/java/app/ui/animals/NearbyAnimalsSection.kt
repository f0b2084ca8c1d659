/*
 * Shows a titled horizontal row of nearby animals as one item of an outer lazy list. The animals
 * are read from a MutableState, so replacing the list recomposes the section. Each row entry is
 * drawn by an AnimalItemRenderer with kind 0, which shares the section's location and click
 * callback. When the list is empty, nothing is emitted, not even the title.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal

class NearbyAnimalsSection(
    private val animals: MutableState<List<Animal>>,
    private val location: Location?,
    private val onAnimalClick: (Int) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading animals.value during composition subscribes this item to the state, so assigning
        // a new list redraws it.
        val nearbyAnimals = animals.value
        if (nearbyAnimals.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(vertical = AppSpacing.medium()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Рядом с вами",
                    modifier = Modifier.padding(bottom = AppSpacing.medium()),
                    color = AppColors.outline,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium())
                ) {
                    // A fresh renderer is built for each entry on every composition. It holds only
                    // the values passed in, and its remembered click handler lives in this entry's
                    // composition, keyed by the animal and the callback.
                    items(nearbyAnimals.size) { index ->
                        AnimalItemRenderer(
                            animals = nearbyAnimals,
                            location = location,
                            onAnimalClick = onAnimalClick,
                            kind = 0
                        ).invoke(this, index)
                    }
                }
            }
        }
    }
}
