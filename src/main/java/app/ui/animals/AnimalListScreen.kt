/*
 * Renders one category tab of animals as a searchable, filterable list with nearby and popular
 * subsets. A granted location permission starts the tracker, which writes into currentLocation;
 * that location is narrowed to displayLocation by a distance check against a fixed coordinate
 * pair, and LocationAnimalsLoader turns it into the nearbyAnimals list. Popular ids come from the
 * route cache, intersected with the tab's animals, and the filter resets to index 0 when none
 * match. All state holders go to AnimalListContent2, while TabButton and NearbyAnimalsEmptyState
 * are small standalone pieces.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.data.AnimalRepository
import app.di.ServiceLocator
import app.effects.rememberLocationPermissionState
import app.location.rememberFreshLocation
import app.location.startLocationUpdates
import com.renmefen.app.AppColors
import app.media.layout.AppSpacing
import app.ui.components.SwipeBackWrapper
import com.renmefen.app.data.models.Animal
import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy

@Composable
fun AnimalListScreen(
    tabIndex: Int,
    title: String,
    onBackClick: () -> Unit,
    onSelect: (String) -> Unit,
    onLoad: (Int) -> Unit
) {
    // Состояние
    val searchQuery = rememberSaveable(key = "animal_list_search_query_$tabIndex") { mutableStateOf("") }
    // Both saveable keys include tabIndex, so each tab keeps its own query and filter index across
    // recreation; the nearby state below uses plain remember and starts empty again after
    // recreation.
    val selectedFilter = rememberSaveable(key = "animal_list_selected_tab_$tabIndex") { mutableIntStateOf(0) }
    val nearbyEnabled = remember { mutableStateOf(false) }
    val nearbyAnimals = remember { mutableStateOf<List<Animal>>(emptyList()) }
    val lastNearbyLocation = remember { mutableStateOf<Location?>(null) }

    // The tracker can be null, which is why cleanup is called with a safe call.
    val locationTracker = ServiceLocator.locationTracker
    var currentLocation by remember { mutableStateOf<Location?>(null) }

    // Локация для расстояний до животных: берётся только если пользователь в зоопарке
    val cachedLocation = rememberFreshLocation(currentLocation)
    // Recomputed only when cachedLocation changes. distanceBetween writes the metres into
    // distance[0], and the result is null when there is no cached location or the policy rejects
    // that distance.
    val displayLocation = remember(cachedLocation) {
        cachedLocation?.takeIf { fresh ->
            val distance = FloatArray(1)
            Location.distanceBetween(
                fresh.latitude,
                fresh.longitude,
                55.057065,
                82.8884849,
                distance
            )
            ZooMapNavigationPolicy.areAnimalDistancesAvailable(distance[0])
        }
    }

    val locationPermissionState = rememberLocationPermissionState()

    // Освобождение трекера локации при уходе с экрана
    DisposableEffect(locationTracker) { onDispose { locationTracker?.cleanup() } }

    // Старт трекинга локации
    LaunchedEffect(locationPermissionState.status) {
        // Keyed on the permission, so tracking starts once per entry into composition and again
        // when the permission is granted, not on every recomposition.
        startLocationUpdates(
            state = locationPermissionState,
            locationTracker = locationTracker,
            onLocationChange = { freshLocation -> currentLocation = freshLocation }
        )
    }

    // Loaded once per tabIndex rather than on every recomposition.
    val animals = remember(tabIndex) { AnimalRepository.getAnimalsByCategory(tabIndex) }
    // Unkeyed, so the cache is read once per entry into composition; a null routeImageSync or
    // routeCache yields an empty list, which hides the popular filter.
    val popularAnimalsData = remember {
        AnimalRepository.routeImageSync?.routeCache?.getPopularAnimals() ?: emptyList()
    }
    // Flattens the animalsId lists of every popular entry into one set, so duplicates collapse:
    // entries [a, b] and [b, c] give {a, b, c}.
    val popularDataIds = remember(popularAnimalsData) { popularAnimalsData.flatMap { it.animalsId }.toSet() }
    // Keeps only animals of this tab: with popular ids {a, b, c} and tab animals a and d, the
    // result is just a.
    val popularAnimals = remember(animals, popularDataIds) { animals.filter { it.id in popularDataIds } }
    val hasPopularAnimals = remember(popularAnimals) { popularAnimals.isNotEmpty() }

    // Keyed on the list itself, so a new id set is built only when the loader assigns a new list.
    val nearbyAnimalIds = remember(nearbyAnimals.value) { nearbyAnimals.value.map { it.id }.toSet() }
    val popularAnimalIds = remember(popularAnimals) { popularAnimals.map { it.id }.toSet() }

    // Поиск животных рядом с пользователем
    LaunchedEffect(displayLocation, animals) {
        // This reruns when either the location or the tab's animal list changes, so switching
        // tabs refreshes the nearby set; nearbyEnabled is true while it is computed.
        LocationAnimalsLoader(displayLocation, animals, nearbyAnimals, lastNearbyLocation, nearbyEnabled).run()
    }

    // Сброс вкладки, если популярных животных нет
    LaunchedEffect(hasPopularAnimals) {
        // Index 0 is the fallback filter, so a saved index pointing at the hidden popular filter
        // does not stay selected.
        if (!hasPopularAnimals) selectedFilter.intValue = 0
    }

    SwipeBackWrapper(onSwipeBack = { onBackClick() }) {
        // The MutableState holders themselves are passed, so the content can write the query,
        // filter and nearby list back into this screen's state.
        AnimalListContent2(
            animals = animals,
            nearbyIds = nearbyAnimalIds,
            popularIds = popularAnimalIds,
            searchQuery = searchQuery,
            filterMode = selectedFilter,
            userLocation = displayLocation,
            nearbyAvailable = nearbyEnabled,
            onBackClick = onBackClick,
            onAnimalClick = onLoad,
            screenTitle = title,
            showPopularFilter = hasPopularAnimals,
            expandedItems = nearbyAnimals
        )()
    }
}

@Composable
fun TabButton(text: String, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clipping comes before background so the fill follows the rounded corners, and the border is
    // drawn at half of AppSpacing.width.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(AppSpacing.radius))
            .background(if (isSelected) AppColors.primary else AppColors.white)
            .border(AppSpacing.width / 2, AppColors.primary, RoundedCornerShape(AppSpacing.radius))
            .clickable { onClick() }
            .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small),
        contentAlignment = Alignment.Center
    ) {
        // Text colour is the inverse of the background, so the label stays readable in both
        // states.
        Text(text = text, color = if (isSelected) AppColors.white else AppColors.primary, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
    }
}

// Заглушка, если рядом нет животных
@Composable
fun NearbyAnimalsEmptyState(modifier: Modifier) {
    // Fills the available width and centres the icon and message horizontally, stacked from the
    // top.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppSpacing.radius))
            .background(AppColors.white)
            .border(AppSpacing.width / 2, AppColors.errorContainer, RoundedCornerShape(AppSpacing.radius))
            .padding(AppSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = AppColors.primary
        )

        Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))

        // The message is a fixed Russian string, so it is shown the same regardless of locale.
        Text(
            text = "В радиусе 75 метров от вас никого нет. Здесь отобразятся ближайшие жители зоопарка, когда вы к ним приблизитесь.",
            color = AppColors.disabled,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}
