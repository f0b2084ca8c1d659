/*
 * Renders a searchable, filterable animal list screen through an invoke operator. The search text
 * first narrows the animals by animal name, family name or order name, and then the integer filter
 * mode keeps all of them, only nearby ids or only popular ids. Only the first visibleCount entries
 * of that result go on as currentAnimals, and two launched effects, keyed on the displayed list
 * and the scroll state, receive the count holder. State moves through the MutableState parameters,
 * so text edits and tab clicks write to caller-owned holders and the derived lists are recomputed
 * on the next recomposition.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.common.TopBar
import app.ui.Dimens
import kotlinx.coroutines.CoroutineScope
import app.ui.AppShapes
import com.renmefen.app.data.models.Animal

/**
 * The query, filter mode, nearby flag and expanded list are caller-owned mutable holders, so
 * writes made by this screen are visible to the caller that passed them.
 */
class AnimalListContent2(
    val onBackClick: () -> Unit,
    val animals: List<Animal>,
    val nearbyIds: Set<Int>,
    val popularIds: Set<Int>,
    val searchQuery: MutableState<String>,
    val filterMode: MutableIntState,
    val userLocation: Location?,
    val onAnimalClick: (Int) -> Unit,
    val screenTitle: String,
    val showPopularFilter: Boolean,
    val nearbyAvailable: MutableState<Boolean>,
    val expandedItems: MutableState<List<Animal>>
) {

    @Composable
    operator fun invoke() {
        TopBar { onBackClick() }
        // This is recomputed only when the query text or the animals list changes. A blank query,
        // including one of only spaces, returns the original list untouched. Otherwise the match
        // is a case-insensitive substring check, so "cat" matches a name like "Wildcat".
        val filteredAnimals = remember(searchQuery.value, animals) {
            if (searchQuery.value.isBlank()) animals
            else animals.filter {
                it.name.contains(searchQuery.value, ignoreCase = true) ||
                        it.family.name.contains(searchQuery.value, ignoreCase = true) ||
                        it.family.order.name.contains(searchQuery.value, ignoreCase = true)
            }
        }
        // Filter modes: 0 = all, 1 = nearby, 2 = popular
        val displayedAnimals = remember(
            filterMode.intValue,
            filteredAnimals,
            nearbyIds,
            popularIds
        ) {
            // The mode filter runs after the search filter. With mode 1 and the query "fox", only
            // animals in nearbyIds whose text matches "fox" remain. Any mode other than 1 or 2,
            // such as 3 or -1, shows the search result unfiltered.
            when (filterMode.intValue) {
                1 -> filteredAnimals.filter { nearbyIds.contains(it.id) }
                2 -> filteredAnimals.filter { popularIds.contains(it.id) }
                else -> filteredAnimals
            }
        }
        val listState = rememberLazyListState()
        // The count starts at 0 and has no remember key, so it survives changes to the displayed
        // list unless an effect writes to it.
        val visibleCount = remember { mutableIntStateOf(0) }
        // take clamps to the list size. A count of 50 over 30 displayed animals yields all 30, and
        // a count of 0 yields an empty list.
        val currentAnimals = remember(displayedAnimals, visibleCount.intValue) {
            displayedAnimals.take(visibleCount.intValue)
        }
        // Because this effect is keyed on displayedAnimals, any change to the search or the filter
        // result cancels the running block and starts a new one with the new list.
        LaunchedEffect(displayedAnimals, block = VisibleCountEffect(displayedAnimals, visibleCount, null) as suspend CoroutineScope.() -> Unit)
        // The watcher is rebuilt and rerun whenever the list state, the displayed size or the
        // visible count changes, so each run sees current values and not a stale list or count.
        LaunchedEffect(listState, displayedAnimals.size, visibleCount.intValue) {
            ScrollWatcher(
                listState,
                displayedAnimals,
                visibleCount
            ).run()
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(AppSpacing.standard()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSpacing.standard()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { onBackClick() },
                    modifier = Modifier.size(Dimens.iconButtonSize())
                ) {}
                Text(
                    text = screenTitle,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Black,
                    color = AppColors.outline,
                    modifier = Modifier.padding(end = AppSpacing.standard())
                )
            }
            // Edits write straight into the shared searchQuery, which re-triggers the search
            // filter above.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                placeholder = {},
                trailingIcon = {
                    if (searchQuery.value.isNotEmpty()) {
                        // Clearing sets the query to exactly empty, which also brings the tab row
                        // back.
                        IconButton(onClick = { searchQuery.value = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSpacing.standard()),
                shape = RoundedCornerShape(AppShapes.cornerRadius()),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.primary,
                    unfocusedBorderColor = AppColors.border,
                    focusedContainerColor = AppColors.white,
                    unfocusedContainerColor = AppColors.white
                )
            )
            // The tabs appear only for an exactly empty query. A query of spaces hides them, yet
            // the search filter treats it as blank and shows every animal.
            if (searchQuery.value.isEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppSpacing.standard()),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap()),
                    verticalAlignment = Alignment.Top
                ) {
                    // The three tabs map to modes 0, 1 and 2, and each highlights itself by
                    // comparing its mode with filterMode.intValue.
                    TabButton(
                        text = "Все",
                        isSelected = filterMode.intValue == 0,
                        onClick = { TabSelectHandler(filterMode, 0).invoke() },
                        modifier = Modifier
                    )
                    TabButton(
                        text = "Рядом",
                        isSelected = filterMode.intValue == 1,
                        onClick = { TabSelectHandler(filterMode, 1).invoke() },
                        modifier = Modifier
                    )
                    // Hiding this tab does not reset filterMode, so a mode of 2 set elsewhere
                    // still filters the list by popularIds.
                    if (showPopularFilter) {
                        TabButton(
                            text = "Популярные",
                            isSelected = filterMode.intValue == 2,
                            onClick = { TabSelectHandler(filterMode, 2).invoke() },
                            modifier = Modifier
                        )
                    }
                }
            }
            // This is true only on the nearby tab and only while nearbyAvailable holds true.
            val showNearbyNote = filterMode.intValue == 1 && nearbyAvailable.value
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.standard()),
                content = run {
                    // Both the truncated currentAnimals and the full displayedAnimals are passed,
                    // so the content builder can compare what is shown against the total.
                    AnimalListContent(
                        searching = showNearbyNote,
                        animals = currentAnimals,
                        filteredAnimals = displayedAnimals,
                        selectedTab = filterMode,
                        query = searchQuery,
                        nearbyPermissionGranted = expandedItems,
                        userLocation = userLocation,
                        onAnimalClick = onAnimalClick,
                        favoritedAnimalIds = popularIds,
                        visibleCount = nearbyAvailable,
                        animalIds = nearbyIds
                    )
                }
            )
        }
    }
}
