/*
 * Builds the search dropdown's lazy list each time it is invoked. It reads the current query,
 * filters the repository's animals and the venue's points by name, ignoring case, and adds
 * animals, then points, then amenities. The focus manager and the search text, expansion and focus
 * states go unchanged to every row's content.
 */
package app.map.components

import android.location.Location
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.data.AnimalRepository
import app.map.components.AmenityFilters.Amenity
import app.util.AppUtils
import com.renmefen.app.ui.screens.map.models.MapPoint

/**
 * The list of the search dropdown (SearchResultsContent's LazyColumn): the animals and the venue's
 * points whose name holds the query, then the amenities with their switches.
 */
internal class SearchResultsListContent(
    private val location: Location?,
    private val searchText: MutableState<String>,
    private val isExpanded: MutableState<Boolean>,
    private val isFocused: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val onAnimalSelected: (Int) -> Unit,
    private val onPointSelected: (MapPoint) -> Unit,
    private val onAmenitySelected: (Any?) -> Unit,
    private val onAmenityToggle: (Amenity, Any?) -> Unit,
    private val hiddenAmenities: Set<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Trimmed so stray spaces don't block matches; an empty query is contained in every name,
        // so all animals and points are listed.
        val query = searchText.value.trim()
        val animals = AnimalRepository.getAllAnimals().filter { it.name.contains(query, ignoreCase = true) }
        val points = AppUtils.createMapPoints().filter { it.name.contains(query, ignoreCase = true) }
        scope.items(
            animals.size,
            itemContent = AnimalItemContent(0, animals, location, onAnimalSelected, focusManager, searchText, isExpanded, isFocused)
        )
        scope.items(
            points.size,
            itemContent = MapPointItemContent(0, points, onPointSelected, focusManager, searchText, isExpanded, isFocused)
        )
        // Amenities ignore the query. A row's tap passes its key to onAmenitySelected, and
        // amenity() makes that key equal to the category.
        scope.items(
            AmenityFilters.amenities.size,
            itemContent = LabeledItemContent(
                AmenityFilters.amenities, hiddenAmenities, onAmenityToggle, { onAmenitySelected(it.key) },
                focusManager, searchText, isExpanded, isFocused
            )
        )
    }
}
