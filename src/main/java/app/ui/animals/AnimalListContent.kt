/*
 * Builds the rows of a lazy animal list from constructor values read when invoked. It adds an
 * optional top spacer, then the nearby, popular and all-animals header sections on tab 0 with an
 * empty query, then the full animal rows when not searching, then an empty state on tab 1, then a
 * closing spacer. Each step is an independent condition, so several of them can appear together.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import animals.AnimalListItem
import app.media.layout.AppSpacing
import com.renmefen.app.data.models.Animal

/**
 * Implementing the function type (LazyListScope) -> Unit lets an instance be passed wherever list
 * content is expected; rows are appended in the order of the calls in invoke.
 */
internal class AnimalListContent(
    private val searching: Boolean,
    private val animals: List<Animal>,
    private val filteredAnimals: List<Animal>,
    private val selectedTab: MutableIntState,
    private val query: MutableState<String>,
    private val nearbyPermissionGranted: MutableState<List<Animal>>,
    private val userLocation: Location?,
    private val onAnimalClick: (Int) -> Unit,
    private val favoritedAnimalIds: Set<Int>,
    private val visibleCount: MutableState<Boolean>,
    private val animalIds: Set<Int>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (searching) {
            // The top spacer is added only while searching.
            scope.item { Spacer(modifier = Modifier.height(AppSpacing.listTop)) }
        }
        // The nearby section is shown on the first tab while no search query is entered.
        if (selectedTab.intValue == 0 && query.value.length == 0) {
            scope.item {
                // Each section object is built and then called with the item scope as receiver, so
                // the whole section sits inside one lazy item rather than adding rows of its own.
                NearbyAnimalsSection(
                    animals = nearbyPermissionGranted,
                    location = userLocation,
                    onAnimalClick = onAnimalClick,
                )(this)
            }
            scope.item {
                PopularAnimalsSection(
                    favoriteIds = favoritedAnimalIds,
                    animals = filteredAnimals,
                    searchResults = nearbyPermissionGranted,
                    isSearching = visibleCount,
                    location = userLocation,
                    onAnimalClick = onAnimalClick,
                )(this)
            }
            scope.item {
                AllAnimalsHeaderSection(
                    primaryIds = animalIds,
                    animals = filteredAnimals,
                    secondaryIds = favoritedAnimalIds,
                    isLoading = visibleCount,
                )(this)
            }
        }
        if (!searching) {
            // Rows are keyed by animal id, and lazy list keys must be unique, so animals may hold
            // each id only once; this branch lists animals, not filteredAnimals.
            scope.items(animals, key = { it.id }) { animal ->
                AnimalListItem(
                    animal = animal,
                    userLocation = userLocation,
                    onClick = { onAnimalClick(animal.id) },
                )
            }
        }
        // All four conditions must hold: on tab 1 with an empty query and no filtered animals the
        // empty state shows, while any query text or active search hides it.
        if (selectedTab.intValue == 1 && !searching && filteredAnimals.isEmpty() && query.value.length == 0) {
            scope.item { NearbyAnimalsEmptyState(Modifier) }
        }
        // The bottom spacer is added on every path, so the list holds at least this one item.
        scope.item { Spacer(modifier = Modifier.height(AppSpacing.listBottom)) }
    }
}
