/*
 * Renders the animals screen: a title, then a loading spinner, a grid of animal classes, or tabs
 * that switch between nearby, popular and class views. The location comes from the shared tracker,
 * through a listener kept for the screen's lifetime, and from the permission effect. Each new
 * location re-sorts every animal that has map coordinates by distance to build the nearby list.
 * Popular ids are read once from the route cache. The list and grid composables below only render
 * what they are given and pass clicks back as animal or class ids.
 */
package app.ui.animals

import android.location.Location
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.AnimalRepository
import app.di.ServiceLocator
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import animals.AnimalListItem
import animals.CategoryCard
import app.effects.isGranted
import app.effects.rememberLocationPermissionState
import app.location.startLocationUpdates
import app.map.toMapPoint
import app.ui.AppFonts
import app.util.AppUtils
import com.renmefen.app.data.models.Animal

@Composable
fun AnimalsScreen(
    isVisible: Boolean,
    selectedAnimalId: Int?,
    onSelectedAnimalHandled: () -> Unit,
    onScreenVisible: () -> Unit,
    onItemSelected: (Animal) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onAnimalClick: (Int) -> Unit,
) {
    val animalCategories = AppUtils.getAnimalCategories()

    // Keyed on isVisible, so the callback runs each time the screen turns visible again, not just
    // once.
    LaunchedEffect(isVisible) {
        if (isVisible) onScreenVisible()
    }
    // Acknowledges each newly selected animal, whose detail the caller opens. Null values are
    // ignored.
    LaunchedEffect(selectedAnimalId) {
        if (selectedAnimalId != null) onSelectedAnimalHandled()
    }
    val locationTracker = ServiceLocator.locationTracker
    var currentLocation by remember { mutableStateOf<Location?>(null) }
    val locationPermission = rememberLocationPermissionState()
    // Starts from the tracker's last known location, then follows the listener. Removing that same
    // listener instance on dispose stops a screen that has left from writing into its state. A
    // null tracker leaves the location null.
    DisposableEffect(locationTracker) {
        currentLocation = locationTracker?.lastLocation
        val listener: (Location) -> Unit = { location ->
            currentLocation = location
        }
        locationTracker?.addListener(listener)
        onDispose { locationTracker?.listeners?.remove(listener) }
    }
    LaunchedEffect(locationPermission.status) {
        // Asks for the permission on entry; once it is granted, starts the updates and takes the
        // current fix, since the listener may not have fired yet.
        startLocationUpdates(locationPermission, locationTracker) { location ->
            currentLocation = location
        }
    }

    // Read once while the screen stays composed, so changes in the repository after that are not
    // picked up here.
    val allAnimals = remember { AnimalRepository.getAllAnimals() }
    // Merges the animal ids of every popular entry into one set, so an id that appears in several
    // entries counts once. If the sync object or its cache is null, the set is empty and the
    // popular tab is hidden.
    val popularAnimalIds = remember {
        val data = AnimalRepository.routeImageSync?.routeCache?.getPopularAnimals()
                ?: emptyList()
        data.flatMap { it.animalsId }.toSet()
    }
    // Popular animals are listed alphabetically by name, not by distance.
    val popularData = remember(allAnimals, popularAnimalIds) {
        allAnimals
            .filter { popularAnimalIds.contains(it.id) }
            .sortedBy { it.name }
    }

    var nearbyData by remember { mutableStateOf<List<Animal>>(emptyList()) }
    // Holds the location the nearby list was last built for. Comparing against it skips re-sorting
    // when the same location is delivered again.
    var lastLatLng by remember { mutableStateOf<Location?>(null) }

    LaunchedEffect(currentLocation, allAnimals) {
        val loc = currentLocation ?: return@LaunchedEffect
        if (loc != lastLatLng) {
            lastLatLng = loc
            // Drops animals without map coordinates, then orders the rest nearest first: an animal
            // 2 km away comes before one 10 km away.
            nearbyData = allAnimals.filter { a ->
                a.toMapPoint() != null
            }.sortedBy { a ->
                val point = a.toMapPoint()
                AppUtils.calculateDistance(loc.latitude, loc.longitude, point?.latitude ?: 0.0, point?.longitude ?: 0.0)
            }
        }
    }

    // The nearby list is empty when there is no location yet or no animal has coordinates. In that
    // case only the class grid is shown, without tabs.
    val isEmpty = nearbyData.isEmpty()
    // Starts true and is changed only by the three effects below.
    var isLoading by remember { mutableStateOf(true) }

    val permissionState = locationPermission.status
    // Re-runs on every permission status change. A status that reads granted shows the spinner
    // again until a new location arrives.
    LaunchedEffect(permissionState) {
        val permitted = locationPermission.status.isGranted

        if (permitted) isLoading = true
    }

    // The first location, or any different one, ends the loading state.
    LaunchedEffect(lastLatLng) {
        if (lastLatLng != null) isLoading = false
    }

    // Runs once on entry and clears the loading flag, so with no new permission change the screen
    // does not stay on the spinner while it waits for a location.
    LaunchedEffect(Unit) {
        isLoading = false
    }

    // Saveable, so the chosen tab survives configuration changes. 0 is nearby, 1 is popular and 2
    // is classes, matching the when below.
    val selectedTabState = rememberSaveable { mutableIntStateOf(0) }
    val selectedTab by selectedTabState

    Column(modifier = Modifier.fillMaxSize().padding(AppSpacing.itemSpacing())) {
        Text(
            text = "Животные", modifier = Modifier.padding(top = AppSpacing.sectionSpacing(), end = AppSpacing.itemSpacing(), bottom = AppSpacing.itemSpacing()).align(Alignment.End),
            color = AppColors.outline,
            fontSize = AppDimensions.TextSize.display(),
            fontWeight = FontWeight.Black,
            fontFamily = AppFonts.Unbounded,
        )
        when {
            isLoading -> AnimalsLoadingIndicator(modifier = Modifier.weight(1f).fillMaxWidth())

            isEmpty -> AnimalsClassesGrid(items = animalCategories, onItemClick = onCategoryClick, modifier = Modifier.weight(1f))

            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.itemSpacing()),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.screenPadding()),
                    verticalAlignment = Alignment.Top
                ) {
                    // isSelected compares the saved index with 0, 1 or 2. Each tab reports its
                    // click through TabSelectHandler with its own number.
                    TabButton(
                        text = "Рядом",
                        isSelected = selectedTab == 0,
                        onClick = { TabSelectHandler(selectedTabState, 3).invoke() },
                        Modifier,
                    )
                    // The popular tab appears only when at least one popular animal was found in
                    // the full animal list.
                    if (popularData.isNotEmpty()) TabButton(
                        text = "Популярные",
                        isSelected = selectedTab == 1,
                        onClick = { TabSelectHandler(selectedTabState, 4).invoke() },
                        Modifier,
                    )
                    TabButton(
                        text = "Классы",
                        isSelected = selectedTab == 2,
                        onClick = { TabSelectHandler(selectedTabState, 5).invoke() },
                        Modifier,
                    )
                }
                // The else branch covers index 2 and any other saved value, so an unexpected index
                // falls back to the class grid.
                when (selectedTab) {
                    0 -> AnimalsVerticalList(
                        items = nearbyData,
                        currentLocation = currentLocation,
                        analyticsEvent = "open_nearby_animal_detail",
                        onAnimalClick = onAnimalClick,
                        modifier = Modifier.weight(1f)
                    )

                    // Uses the same list composable as the nearby tab, with a different analytics
                    // event name, so the two sources can be told apart in the logs.
                    1 -> AnimalsVerticalList(
                        items = popularData,
                        currentLocation = currentLocation,
                        analyticsEvent = "open_popular_animal_detail",
                        onAnimalClick = onAnimalClick,
                        modifier = Modifier.weight(1f)
                    )

                    else -> AnimalsClassesGrid(
                        items = animalCategories,
                        onItemClick = onCategoryClick,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Shows a lazily composed column of animals in the order given, and logs an analytics event before
 * it reports a click.
 */
@Composable
fun AnimalsVerticalList(
    items: List<Animal>,
    currentLocation: Location?,
    analyticsEvent: String,
    onAnimalClick: (Int) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
    ) {
        // Items are addressed by index, so the list has no stable keys and rows are matched by
        // position when the list is re-sorted.
        items(items.size) { index ->
            val item = items[index]
            // The item shows the distance itself ("—" without a current location or without the
            // animal's coordinates).
            AnimalListItem(
                animal = item,
                userLocation = currentLocation,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    AppUtils.runWithClickAnimation {
                        // The event records the animal's id and name under the event name from the
                        // caller. It is logged before navigation, inside the click animation
                        // wrapper.
                        ServiceLocator.analytics.logEvent(
                            event = analyticsEvent,
                            value = mapOf("id" to item.id, "name" to item.name),
                        )
                        onAnimalClick(item.id)
                    }
                },
            )
        }
    }
}

/**
 * Centres a 64dp round-capped spinner, with a faded track in the same primary colour, above a
 * loading caption.
 */
@Composable
fun AnimalsLoadingIndicator(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = AppColors.primary,
                strokeWidth = 6.dp,
                trackColor = AppColors.primary.copy(alpha = 0.15f),
                strokeCap = StrokeCap.Round,
            )
            Spacer(Modifier.height(AppSpacing.sectionSpacing()))
            Text(
                text = "Загрузка...",
                color = AppColors.disabled,
                fontSize = AppDimensions.TextSize.subtitle(),
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.Unbounded,
            )
        }
    }
}

/**
 * Lays out category cards in an adaptive grid and reports the category's class id on click.
 */
@Composable
fun AnimalsClassesGrid(
    items: List<AnimalCategory>,
    onItemClick: (Int) -> Unit,
    modifier: Modifier,
) {
    // Adaptive cells fit as many columns of at least 156dp as the width allows. Ignoring spacing,
    // a 400dp wide area gives two columns, and anything under 312dp gives one.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(156.dp),
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(AppSpacing.screenPadding()),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
    ) {
        // Passes the category's classId, not its position in the list, so the caller gets the same
        // id whatever order the categories come in.
        items(items.size) { index ->
            CategoryCard(category = items[index], onClick = { onItemClick(items[index].classId) })
        }
    }
}
