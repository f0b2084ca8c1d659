/*
 * Builds the park map screen on a map SDK's Compose view. showMapScreen holds all selection,
 * search, route and location state as remembered Compose state and passes it to the top-level
 * helpers below, which change it directly. Location fixes and AnimalRepository data feed the
 * distance texts and the route policy flags. Marker taps, search picks and card buttons go through
 * onPointTapped, handlePointSelected and updateMapObjects and then back into state and onto the
 * map. The map state is reused through MapStateHolder, so per-visit objects such as managers,
 * markers, the tap subscription and the location source are built when a map appears and torn down
 * on dispose.
 */
@file:JvmName("TwoGisMapComposables")

package app.device

import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.AnimalRepository
import app.effects.LocationPermissionState
import app.effects.isGranted
import app.effects.rememberLocationPermissionState
import app.location.rememberFreshLocation
import app.map.toMapPoint
import app.di.ServiceLocator
import com.renmefen.app.AppColors
import app.ui.AppFonts
import app.media.layout.AppSpacing
import app.ui.Dimens
import app.ui.animalcard.NavigationManeuverCard
import app.map.components.multipleAnimalsCard
import app.map.components.AnimalMapInfoCard
import app.map.components.StaticMapInfoCard
import app.map.components.MapSearchBar
import app.map.components.MapSearchState
import app.ui.routes.ArrivalChecker
import app.ui.routes.MapTiltAction
import app.ui.routes.NavigationState
import kotlinx.coroutines.CoroutineScope
import app.ui.routes.RouteNavigator
import app.util.AppUtils
import ru.alneria.sdk.map.MyLocationMapObjectSource
import com.renmefen.app.data.models.Animal
import com.renmefen.app.ui.screens.map.models.MapPoint
import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy
import kotlin.math.pow
import ru.alneria.sdk.File
import ru.alneria.sdk.compose.map.MapComposable
import ru.alneria.sdk.compose.map.MapComposableState
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.GraphicsPreset
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map as DgisMap
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.routing.RouteSearchPoint

/**
 * Draws the floating map controls over a full-size Box: an optional button on the left edge, and a
 * right-hand column of zoom in, zoom out and a mode button whose label and opacity follow
 * isFollowing. Both groups are shifted 100 dp below the vertical centre.
 */
@Composable
fun showMapControls(
    onZoomIn: () -> Unit,
    onZoomOut: () -> Unit,
    onLocate: () -> Unit,
    isFollowing: Boolean,
    onSelect: () -> Unit,
    isPlaceholder: Boolean
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The left button is composed only when isPlaceholder is true; showMapScreen passes
        // myLocationActionAvailable here and routes its locate-me lambda to onSelect.
        if (isPlaceholder) {
            // This button is one AppSpacing.small larger than the column buttons, so it stands out
            // from them.
            FloatingActionButton(
                onClick = onSelect,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = AppSpacing.medium)
                    .offset(y = 100.dp)
                    .size(Dimens.controlButtonSize + AppSpacing.small),
                shape = CircleShape,
                containerColor = AppColors.primary
            ) {
                Text("📍")
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = AppSpacing.medium)
                .offset(y = 100.dp),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            FloatingActionButton(
                onClick = onZoomIn,
                modifier = Modifier.size(Dimens.controlButtonSize),
                shape = CircleShape,
                containerColor = AppColors.primary
            ) { Text("+", fontWeight = FontWeight.Bold, color = AppColors.onPrimary) }

            FloatingActionButton(
                onClick = onZoomOut,
                modifier = Modifier.size(Dimens.controlButtonSize),
                shape = CircleShape,
                containerColor = AppColors.primary
            ) { Text("-", fontWeight = FontWeight.Bold, color = AppColors.onPrimary) }

            // When not following, this button uses the primary colour at 70% alpha; the label
            // reads "3D" when isFollowing is true and "2D" otherwise.
            FloatingActionButton(
                onClick = onLocate,
                modifier = Modifier.size(Dimens.controlButtonSize),
                shape = CircleShape,
                containerColor = if (isFollowing) AppColors.primary else AppColors.primary.copy(alpha = 0.7f)
            ) { Text(if (isFollowing) "3D" else "2D", color = AppColors.onPrimary) }
        }
    }
}

/**
 * The park map. An animal chosen elsewhere (animalId) is selected once the markers are on the map,
 * with its card open and the camera on it; onAnimalShown then reports it handled.
 */
@Composable
fun showMapScreen(
    modifier: Modifier,
    onBack: (Animal) -> Unit,
    onAnimal: (MapPoint) -> Unit,
    animalId: Int? = null,
    onAnimalShown: () -> Unit = {}
) {
    val context = LocalContext.current
    // Without an application context there is nothing to build the map from, so a centred fallback
    // message is shown and the function returns before any state is remembered.
    val appContext = EmulatorDetector.appContext ?: run {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Карта 2ГИС временно недоступна", color = AppColors.onPrimary, fontFamily = AppFonts.primary)
        }
        return
    }

    // The map state outlives the screen so the map is not recreated on every visit
    val mapState = remember(appContext) {
        // The lock on MapStateHolder lets only one caller create the shared MapComposableState;
        // every later visit gets the stored instance, together with its camera and loaded style.
        synchronized(MapStateHolder) {
            var state = MapStateHolder.mapState
            if (state == null) {
                val options = MapOptions().apply {
                    styleFile = File.fromAsset(appContext, "zoo-styles.2gis")
                    // On an emulator the lighter graphics preset is used; real devices keep the
                    // SDK default.
                    if (EmulatorDetector.isEmulator) {
                        graphicsPreset = GraphicsPreset.LITE
                    }
                    // The camera starts at zoom 16 over the same coordinates that
                    // distanceToZooMeters is measured from below.
                    position = CameraPosition(GeoPoint(55.057065, 82.8884849), zoom = Zoom(16f))
                    theme = MapTheme.defaultTheme
                }
                state = MapComposableState(options)
                MapStateHolder.mapState = state
            }
            state
        }
    }

    // mapReady is null until the SDK has created the map. Most helpers read it and do nothing
    // while it is still null.
    val mapReady = mapState.map.collectAsState()
    val trackerService = ServiceLocator.locationTracker
    val routeController = remember { RouteNavigator(appContext) }
    // Seeded from the tracker's last fix only when ZooMapNavigationPolicy considers that fix
    // recent, so an old position does not drive distances or routes on first display.
    val userLocation = remember {
        val lastLocation = trackerService?.lastLocation
        mutableStateOf(
            if (lastLocation != null && ZooMapNavigationPolicy.isLocationRecent(lastLocation.time)) lastLocation else null
        )
    }
    val location = rememberFreshLocation(userLocation.value)
    // Location.distanceBetween writes the distance in metres into results[0]. With no location the
    // value stays null, and the policy checks below receive that null.
    val distanceToZooMeters = if (location != null) {
        val results = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, 55.057065, 82.8884849, results)
        results[0]
    } else {
        null
    }
    val routeActionsAvailable = ZooMapNavigationPolicy.areRouteActionsAvailable(
        distanceToZooMeters
    )
    val myLocationActionAvailable = ZooMapNavigationPolicy.isMyLocationActionAvailable(
        distanceToZooMeters
    )

    val locationPermissionState = rememberLocationPermissionState()

    // Pushes every tracker fix into userLocation while the screen is shown. The same listener
    // instance is removed on dispose, so revisits do not add listeners.
    DisposableEffect(trackerService) {
        val listener: (Location) -> Unit = { userLocation.value = it }
        trackerService?.addListener(listener)
        onDispose { trackerService?.listeners?.remove(listener) }
    }

    LaunchedEffect(Unit) {
        // Loads the animal list only when the repository is empty, so a later visit reuses data
        // already loaded.
        if (AnimalRepository.getAllAnimals().isEmpty()) AnimalRepository.reload(context)
    }

    // Restarts when the permission grant changes. Once granted, it starts tracker updates and
    // copies any last fix at once, instead of waiting for the next update.
    LaunchedEffect(locationPermissionState.status.isGranted, trackerService) {
        if (locationPermissionState.status.isGranted) {
            trackerService?.startUpdates()
            trackerService?.lastLocation?.let { userLocation.value = it }
        }
    }

    val selectedAnimal = remember { mutableStateOf<Int?>(null) }
    val selectedPoint = remember { mutableStateOf<MapPoint?>(null) }
    val animalGroupIds = remember { mutableStateOf<List<Int>?>(null) }
    val searchState = remember { MapSearchState() }
    val isSearchExpanded = remember { mutableStateOf(false) }

    // Enabled only while search is expanded. Back then collapses the search, and at other times it
    // goes to the normal back handling.
    BackHandler(isSearchExpanded.value) { searchState.collapse() }

    val markersLoaded = remember { mutableStateOf(false) }
    val pointsByKey = remember { LinkedHashMap<String, MapPoint>() }
    val mapObjects = remember { MapObjectsHolder() }
    val iconFactory = remember(appContext) {
        MarkerIconFactory(appContext, context.resources.displayMetrics.density)
    }
    val tapSubscription = remember { mutableStateOf<AutoCloseable?>(null) }
    val locationSource = remember { mutableStateOf<MyLocationMapObjectSource?>(null) }
    val highlightedMarkerKey = remember { mutableStateOf<String?>(null) }
    val selectedCategory = remember { mutableStateOf<String?>(null) }
    val hiddenCategories = remember { mutableStateOf<Set<String>>(emptySet()) }
    val is3dMode = remember { mutableStateOf(false) }
    val isRouteSheetVisible = remember { mutableStateOf(false) }
    val pendingRouteToPoint = remember { mutableStateOf<MapPoint?>(null) }

    DisposableEffect(routeController) {
        onDispose { routeController.clear() }
    }

    // Each map instance gets its own pair of object managers: the first holds markers and
    // clusters, the second holds labels and highlighted animal markers (see updateMapObjects).
    DisposableEffect(mapReady.value) {
        val map = mapReady.value
        if (map != null) {
            mapObjects.mapObjectManager = MapObjectManager(map)
            mapObjects.routeObjectManager = MapObjectManager(map)
        }
        // Resetting markersLoaded and pointsByKey here lets the setup effect below run again when
        // the next map instance arrives.
        onDispose {
            tapSubscription.value?.close()
            tapSubscription.value = null
            // The map outlives the screen: the location source MapSetupCoroutine added goes with
            // the markers, so the next visit adds one again.
            locationSource.value?.let { source -> map?.let { runCatching { it.removeSource(source) } } }
            locationSource.value = null
            mapObjects.mapObjectManager?.removeAll()
            mapObjects.routeObjectManager?.removeAll()
            mapObjects.mapObjectManager = null
            mapObjects.routeObjectManager = null
            pointsByKey.clear()
            markersLoaded.value = false
        }
    }

    // When route actions become unavailable while the route sheet is shown, the route is cleared
    // and the sheet and its target are dropped together, so none is left pointing at a route that
    // no longer exists.
    LaunchedEffect(routeActionsAvailable) {
        if (!routeActionsAvailable && isRouteSheetVisible.value) {
            routeController.clear()
            isRouteSheetVisible.value = false
            pendingRouteToPoint.value = null
        }
    }

    // The markersLoaded guard keeps markers from being added twice for the same map. Animals are
    // keyed by id, or by "animal_idx_<index>" when the id is null. MapSetupCoroutine builds the
    // venue's and the animals' markers with clustering, the location source and the tap handler,
    // then follows the zoom until the map goes.
    LaunchedEffect(mapReady.value) {
        // Runs once per map instance: it returns while there is no map, and also when this map
        // already has its markers.
        if (mapReady.value == null || markersLoaded.value) return@LaunchedEffect
        clearSelection(selectedAnimal, selectedPoint, animalGroupIds)
        MapSetupCoroutine(
            markersLoaded, iconFactory, pointsByKey, mapObjects, appContext, locationSource, mapState, mapReady,
            is3dMode, animalGroupIds, selectedAnimal, selectedPoint
        ).invoke(this)
    }

    // After MapSetupCoroutine has cleared the selection and set the markers up, as a pick from the
    // group list selects.
    LaunchedEffect(animalId, markersLoaded.value) {
        // Keyed on markersLoaded as well, so an animalId passed before the markers exist is
        // applied as soon as setup sets that flag.
        if (animalId == null || !markersLoaded.value) return@LaunchedEffect
        animalGroupIds.value = null
        selectedPoint.value = null
        selectedAnimal.value = animalId
        AnimalRepository.findById(animalId)?.toMapPoint()?.let { moveCamera(mapReady, it.latitude, it.longitude, 18f) }
        // Tells the caller the request was handled, so it can reset animalId and the animal is not
        // selected again later.
        onAnimalShown()
    }

    // Restarts whenever is3dMode changes. It applies the viewport bounds for the new mode (wider
    // when true, see setCameraRestriction) and re-adds the map objects.
    LaunchedEffect(isRouteSheetOpen(is3dMode)) {
        setCameraRestriction(mapReady, is3dMode.value)
        updateMapObjects(highlightedMarkerKey, selectedCategory, hiddenCategories, mapObjects)
    }

    // Arrival at the routed point (ArrivalChecker: within 8-15 m of it while the route sheet is
    // shown) is marked on the navigator; a new destination starts unarrived.
    val routeArrived = remember(pendingRouteToPoint.value) { mutableStateOf(false) }
    // The effect restarts whenever the navigation state, the current location or the routed point
    // changes, so the arrival check always sees fresh values.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        routeController.navigationState.value, location, pendingRouteToPoint.value,
        block = ArrivalChecker(pendingRouteToPoint.value, location, routeController, isRouteSheetVisible, routeArrived, null)
            as suspend CoroutineScope.() -> Unit
    )
    LaunchedEffect(routeArrived.value) {
        // Only the switch to true is acted on. Setting routeArrived back to false does not leave
        // the ARRIVED state here.
        if (routeArrived.value) routeController.navigationState.value = NavigationState.ARRIVED
    }

    val selectedAnimalData = remember(selectedAnimal.value) {
        selectedAnimal.value?.let { AnimalRepository.findById(it) }
    }

    // Looks the animal's coordinates up again by id and formats the straight-line distance to the
    // user; with no animal, no location or no coordinates it shows "—".
    val animalDistanceText = remember(selectedAnimalData, location) {
        if (selectedAnimalData != null && location != null) {
            val point = AnimalRepository.findById(selectedAnimalData.id)?.toMapPoint()
            if (point != null) {
                AppUtils.formatDistance(AppUtils.calculateDistance(location.latitude, location.longitude, point.latitude, point.longitude))
            } else {
                "—"
            }
        } else {
            "—"
        }
    }

    val pointDistanceText = remember(selectedPoint.value, location) {
        // Stays "—" unless both a point and a location exist.
        var text = "—"
        val point = selectedPoint.value
        if (point != null && location != null) {
            text = AppUtils.formatDistance(AppUtils.calculateDistance(location.latitude, location.longitude, point.latitude, point.longitude))
        }
        text
    }

    // Children are drawn in order, so the map lies underneath and the cards added last lie on top
    // of the search bar and the controls.
    Box(modifier = modifier.fillMaxSize()) {
        MapComposable(Modifier.fillMaxSize(), mapState)

        // The spinner covers the map only until the SDK delivers the map instance.
        if (mapReady.value == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.loadingIndicator)
            }
        }

        MapSearchBar(
            location,
            { animal: Animal ->
                searchState.collapse(animal.name)
                // An animal marker is keyed by its point id (see buildMarkers), so that id is used
                // as the highlight key. Animals without coordinates only collapse the search.
                animal.toMapPoint()?.let { point ->
                    selectedCategory.value = null
                    highlightedMarkerKey.value = point.id
                    // Clearing the category filter and then redrawing leaves only the highlighted
                    // marker on the map before the selection and the camera move.
                    updateMapObjects(highlightedMarkerKey, selectedCategory, hiddenCategories, mapObjects)
                    onPointTapped(animalGroupIds, selectedAnimal, selectedPoint, mapReady, point)
                }
            },
            { point: MapPoint ->
                searchState.collapse(point.name)
                // A venue point's marker is keyed by its coordinates (see buildMarkers).
                selectedCategory.value = null
                highlightedMarkerKey.value = "static_${point.latitude}_${point.longitude}"
                updateMapObjects(highlightedMarkerKey, selectedCategory, hiddenCategories, mapObjects)
                onPointTapped(animalGroupIds, selectedAnimal, selectedPoint, mapReady, point)
            },
            { category: String, visible: Boolean ->
                hiddenCategories.value = if (visible) {
                    hiddenCategories.value - category
                } else {
                    hiddenCategories.value + category
                }
                updateMapObjects(highlightedMarkerKey, selectedCategory, hiddenCategories, mapObjects)
            },
            Modifier.align(Alignment.TopCenter),
            { filter: String ->
                // An amenity's place button sends "point:<category>": only that category's points
                // are shown.
                highlightedMarkerKey.value = null
                selectedCategory.value = filter.removePrefix("point:")
                clearSelection(selectedAnimal, selectedPoint, animalGroupIds)
                updateMapObjects(highlightedMarkerKey, selectedCategory, hiddenCategories, mapObjects)
            },
            hiddenCategories.value,
            {
                // The reset lambda drops every filter, highlight, selection and route target, and
                // hides the route sheet. It does not clear the route itself on routeController.
                highlightedMarkerKey.value = null
                selectedCategory.value = null
                hiddenCategories.value = emptySet()
                isRouteSheetVisible.value = false
                pendingRouteToPoint.value = null
                clearSelection(selectedAnimal, selectedPoint, animalGroupIds)
                updateMapObjects(highlightedMarkerKey, selectedCategory, hiddenCategories, mapObjects)
            },
            { expanded: Boolean -> isSearchExpanded.value = expanded },
            searchState
        )

        // The maneuver card sits below the search bar (78 dp from the top, below the status bar)
        // and is shown only while the route sheet is visible.
        if (isDetailSheetOpen(isRouteSheetVisible)) {
            NavigationManeuverCard(
                routeController.navigationState.value,
                Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 78.dp, end = 16.dp)
            )
        }

        // Arguments are passed by position: onLocate receives the tilt action, isFollowing
        // reflects is3dMode, and onSelect receives the locate-me lambda below.
        showMapControls(
            { zoomCamera(mapReady, 1f) },
            { zoomCamera(mapReady, -1f) },
            { MapTiltAction(mapReady, is3dMode, 1).invoke() },
            isRouteSheetOpen(is3dMode),
            {
                val current = userLocation.value
                // With no known position, the tap asks for location permission; otherwise it
                // centres the camera on the user at zoom 18.
                if (current == null) {
                    locationPermissionState.launchPermissionRequest()
                } else {
                    moveCamera(mapReady, current.latitude, current.longitude, 18f)
                }
            },
            myLocationActionAvailable
        )

        if (selectedAnimalData != null) {
            // Cached per animal id so the repository lookup and conversion are not repeated on
            // every recomposition.
            val animalPoint = remember(selectedAnimalData.id) {
                AnimalRepository.findById(selectedAnimalData.id)?.toMapPoint()
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                AnimalMapInfoCard(
                    selectedAnimalData,
                    animalDistanceText,
                    {
                        // Closing the card while a route is shown selects the routed destination
                        // again instead of leaving nothing selected, so its card stays available.
                        if (isRouteSheetVisible.value) {
                            updateSelectionState(pendingRouteToPoint, selectedAnimal, selectedPoint, animalGroupIds)
                        } else {
                            clearSelection(selectedAnimal, selectedPoint, animalGroupIds)
                        }
                    },
                    {
                        // Route actions need coordinates. For an animal without a map point the
                        // route button does nothing.
                        animalPoint?.let {
                            handlePointSelected(
                                routeActionsAvailable, isRouteSheetVisible, pendingRouteToPoint, routeController,
                                mapReady, location, locationPermissionState, it
                            )
                        }
                    },
                    { onBack(selectedAnimalData) },
                    Modifier,
                    isDetailSheetOpen(isRouteSheetVisible),
                    animalPoint != null && isSamePoint(isRouteSheetVisible, pendingRouteToPoint, animalPoint),
                    routeActionsAvailable
                )
            }
        }

        val selectedPointValue = selectedPoint.value
        if (selectedPointValue != null) {
            Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                StaticMapInfoCard(
                    selectedPointValue,
                    pointDistanceText,
                    {
                        if (isRouteSheetVisible.value) {
                            updateSelectionState(pendingRouteToPoint, selectedAnimal, selectedPoint, animalGroupIds)
                        } else {
                            clearSelection(selectedAnimal, selectedPoint, animalGroupIds)
                        }
                    },
                    {
                        handlePointSelected(
                            routeActionsAvailable, isRouteSheetVisible, pendingRouteToPoint, routeController,
                            mapReady, location, locationPermissionState, selectedPointValue
                        )
                    },
                    Modifier,
                    isDetailSheetOpen(isRouteSheetVisible),
                    isSamePoint(isRouteSheetVisible, pendingRouteToPoint, selectedPointValue),
                    selectedPointValue.category == "Кафе",
                    routeActionsAvailable,
                    { onAnimal(selectedPointValue) }
                )
            }
        }

        // An empty group list is treated like none, so no empty group card is shown.
        val groupIds = animalGroupIds.value?.takeIf { it.isNotEmpty() }
        if (groupIds != null) {
            // Group ids with no animal left in the repository are dropped from the list.
            val groupAnimals = remember(groupIds) {
                groupIds.mapNotNull { AnimalRepository.findById(it) }
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                multipleAnimalsCard(
                    groupAnimals,
                    location,
                    { animalGroupIds.value = null },
                    { animal: Animal ->
                        animalGroupIds.value = null
                        selectedAnimal.value = animal.id
                        animal.toMapPoint()?.let { moveCamera(mapReady, it.latitude, it.longitude, 18f) }
                    },
                    Modifier
                )
            }
        }
    }
}

/**
 * Rebuilds what both managers show from the current highlight, category filter and hidden set. It
 * does nothing until both managers exist, that is, while the map is ready and the screen is
 * composed.
 */
fun updateMapObjects(
    selectedAnimal: MutableState<String?>,
    selectedCategory: MutableState<String?>,
    hiddenCategories: MutableState<Set<String>>,
    mapObjects: MapObjectsHolder
) {
    val moManager = mapObjects.mapObjectManager ?: return
    val routeManager = mapObjects.routeObjectManager ?: return

    // Both managers are emptied first, so each call reflects only the current filters and never
    // adds a marker twice.
    moManager.removeAll()
    routeManager.removeAll()

    val sa = selectedAnimal.value
    val sc = selectedCategory.value

    // A highlight takes priority over the category filter, and the filter takes priority over the
    // default view. Only the highlighted marker is shown, and it is added only if a marker with
    // that key exists.
    if (sa != null) {
        val target = mapObjects.markersByKey[sa]
        if (target != null) {
            // Keys starting with "animal_", including the "animal_idx_" fallback keys, go to the
            // second manager; venue keys such as "static_55.05_82.88" go to the first.
            if (sa.startsWith("animal_")) routeManager.addObjects(listOf(target))
            else moManager.addObjects(listOf(target))
        }
    } else if (sc != null) {
        moManager.addObjects(mapObjects.objectsByKey[sc] ?: emptyList())
    } else {
        // With nothing hidden, the clustered objects are shown. Otherwise the objects of every
        // category not in hiddenCategories are flattened into one list, and the labels are added
        // only in this default view.
        moManager.addObjects(if (hiddenCategories.value.isEmpty()) mapObjects.clusters else mapObjects.objectsByKey.filter { it.key !in hiddenCategories.value }.values.flatten())
        routeManager.addObjects(mapObjects.labels)
    }

    // Runs after the objects are re-added, so every object in hiddenObjects ends up invisible
    // whatever branch ran above.
    mapObjects.hiddenObjects.forEach { it.isVisible = false }
}

/**
 * Clears all three selection states together; showMapScreen shows at most one of the animal card,
 * the point card and the group card from these states.
 */
fun clearSelection(
    selectedAnimal: MutableState<Int?>,
    selectedPoint: MutableState<MapPoint?>,
    animalGroupIds: MutableState<List<Int>?>
) {
    selectedAnimal.value = null
    selectedPoint.value = null
    animalGroupIds.value = null
}

/**
 * Matches by id when both points have one, and otherwise by exact coordinate equality. It is
 * always false while the route sheet is hidden or has no target.
 */
fun isSamePoint(
    isRouteSheetVisible: MutableState<Boolean>,
    pendingRouteToPoint: MutableState<MapPoint?>,
    newPoint: MapPoint
): Boolean = isRouteSheetVisible.value && pendingRouteToPoint.value?.let { px ->
    if (px.id != null && newPoint.id != null) px.id == newPoint.id
    else px.latitude == newPoint.latitude && px.longitude == newPoint.longitude
} == true

fun isRouteSheetOpen(
    isRouteSheetVisible: MutableState<Boolean>
): Boolean = isRouteSheetVisible.value

fun isDetailSheetOpen(
    isRouteSheetVisible: MutableState<Boolean>
): Boolean = isRouteSheetVisible.value

/**
 * Keeps the camera's current tilt and bearing and changes only the target and zoom, with a 500 ms
 * linear animation. It does nothing before the map is ready.
 */
fun moveCamera(
    mapState: State<DgisMap?>,
    latitude: Double,
    longitude: Double,
    zoomValue: Float
) {
    mapState.value?.camera?.let { cam ->
        val position = cam.position
        cam.move(
            CameraPosition(GeoPoint(latitude, longitude), Zoom(zoomValue), position.tilt, position.bearing),
            500L.milliseconds,
            CameraAnimationType.LINEAR
        )
    }
}

// Toggles the route to the point: a second tap on the routed point closes the route
fun handlePointSelected(
    routeActionsAvailable: Boolean,
    isRouteSheetVisible: MutableState<Boolean>,
    pendingRouteToPoint: MutableState<MapPoint?>,
    routeController: RouteNavigator,
    mapReady: State<DgisMap?>,
    userLocation: Location?,
    locationPermissionState: LocationPermissionState,
    point: MapPoint
) {
    // With route actions unavailable, only a tap that closes the current route is allowed through;
    // starting or retargeting a route is ignored.
    if (!routeActionsAvailable && !isSamePoint(isRouteSheetVisible, pendingRouteToPoint, point)) return

    if (!isSamePoint(isRouteSheetVisible, pendingRouteToPoint, point)) {
        // With the sheet already open, only the destination changes and the route is rebuilt; the
        // sheet stays as it is.
        if (isRouteSheetVisible.value) {
            pendingRouteToPoint.value = point
            buildRouteToPoint(userLocation, locationPermissionState, routeController, mapReady, point)
            return
        }
        // The target is set and the sheet opened before the route is built, so the sheet is
        // visible even if buildRouteToPoint returns early.
        pendingRouteToPoint.value = point
        isRouteSheetVisible.value = true
        buildRouteToPoint(userLocation, locationPermissionState, routeController, mapReady, point)
        return
    }

    // The target is read before it is cleared, so after the route closes the camera can return to
    // that point at zoom 18.
    val previousPoint = pendingRouteToPoint.value
    routeController.clear()
    isRouteSheetVisible.value = false
    pendingRouteToPoint.value = null
    previousPoint?.let { moveCamera(mapReady, it.latitude, it.longitude, 18f) }
}

/**
 * Turns the routed point back into a selection. An id like "animal_12" selects animal 12; any
 * other point becomes the selected venue point. The group list is cleared in both cases.
 */
fun updateSelectionState(
    pendingRouteToPoint: MutableState<MapPoint?>,
    selectedAnimal: MutableState<Int?>,
    selectedPoint: MutableState<MapPoint?>,
    animalGroupIds: MutableState<List<Int>?>
) {
    val point = pendingRouteToPoint.value ?: return
    val id = point.id
    if (id != null && id.startsWith("animal_")) {
        selectedAnimal.value = id.substringAfter("animal_").toIntOrNull()
        selectedPoint.value = null
        animalGroupIds.value = null
        return
    }
    selectedPoint.value = point
    selectedAnimal.value = null
    animalGroupIds.value = null
}

fun buildRouteToPoint(
    userLocation: Location?,
    locationPermissionState: LocationPermissionState,
    routeController: RouteNavigator,
    mapReady: State<DgisMap?>,
    point: MapPoint
) {
    // Without a map nothing happens. Without a location fix, location permission is requested and
    // no route is started.
    val map = mapReady.value ?: return
    val location = userLocation ?: run {
        locationPermissionState.launchPermissionRequest()
        return
    }
    routeController.startRoute(
        map,
        RouteSearchPoint(GeoPoint(location.latitude, location.longitude)),
        RouteSearchPoint(GeoPoint(point.latitude, point.longitude))
    )
}

/**
 * Limits panning to a rectangle around fixed bounds, padded by 0.006° latitude and 0.01° longitude
 * when the flag is true, and by 0.003° and 0.005° otherwise. With false, latitude spans 55.047623
 * to 55.063439. showMapScreen passes is3dMode here.
 */
fun setCameraRestriction(mapState: State<DgisMap?>, isFirstLoad: Boolean) {
    mapState.value?.camera?.setViewportRestriction(
        GeoRect(
            GeoPoint(Latitude(55.050623 - if (isFirstLoad) 0.006 else 0.003),
                Longitude(82.870497 - if (isFirstLoad) 0.01 else 0.005)),
            GeoPoint(Latitude((if (isFirstLoad) 0.006 else 0.003) + 55.060439),
                Longitude((if (isFirstLoad) 0.01 else 0.005) + 82.889058))
        )
    )
}

fun zoomCamera(mapState: State<DgisMap?>, delta: Float) {
    mapState.value?.camera?.let { cam ->
        val position = cam.position
        // Zoom is clamped to 15–20, so at 19.5 a zoom-in moves to 20, and further presses keep it
        // at 20. The centre, tilt and bearing stay unchanged.
        val newZoom = (position.zoom.value + delta).coerceIn(15f, 20f)
        cam.move(
            CameraPosition(position.point, Zoom(newZoom), position.tilt, position.bearing),
            300L.milliseconds,
            CameraAnimationType.LINEAR
        )
    }
}

// Several animals on one spot open a group list instead of a single card
fun onPointTapped(
    animalGroupIds: MutableState<List<Int>?>,
    selectedAnimal: MutableState<Int?>,
    selectedPoint: MutableState<MapPoint?>,
    mapReady: State<DgisMap?>,
    point: MapPoint
) {
    // Points without an id, and points whose id is not an animal id, are selected as a venue
    // point.
    val identifier = point.id
    if (identifier != null) {
        when {
            identifier.startsWith("animal_") -> {
                val animalId = identifier.substringAfter("animal_").toIntOrNull()
                val mapPoints = AnimalRepository.getAllAnimals().mapNotNull { it.toMapPoint() }
                // Animals count as one spot only when their coordinates are exactly equal; nearby
                // but different positions still open single cards.
                val samePositionPoints = mapPoints.filter {
                    it.latitude == point.latitude && it.longitude == point.longitude
                }
                if (samePositionPoints.size > 1) {
                    // Group members whose id has no numeric part after "animal_" are left out of
                    // the list.
                    val allAnimalIds = samePositionPoints.mapNotNull {
                        it.id?.substringAfter("animal_")?.toIntOrNull()
                    }
                    animalGroupIds.value = allAnimalIds
                    selectedAnimal.value = null
                    selectedPoint.value = null
                } else {
                    selectedAnimal.value = animalId
                    animalGroupIds.value = null
                    selectedPoint.value = null
                }
            }
            else -> {
                selectedPoint.value = point
                selectedAnimal.value = null
                animalGroupIds.value = null
            }
        }
    } else {
        selectedPoint.value = point
        selectedAnimal.value = null
        animalGroupIds.value = null
    }
    // Every branch ends with the camera centred on the tapped point at zoom 18.
    moveCamera(mapReady, point.latitude, point.longitude, 18f)
}

/**
 * Creates one marker per point and registers it under a stable key in both pointsByKey and the
 * marker map, then returns the markers in input order.
 */
fun buildMarkers(
    actionsSource: MarkerIconFactory,
    points: ArrayList<MapPoint>,
    pointsByKey: MutableMap<String, MapPoint>,
    allAnimalsOnMap: LinkedHashMap<String, Marker>,
    clusters: LinkedHashMap<String, MutableList<Marker>>?,
    isAnimals: Boolean,
    is3d: Boolean
): ArrayList<Marker> {
    val markers = ArrayList<Marker>(points.size)
    for ((index, p) in points.withIndex()) {
        // Animal markers use the point id, or "animal_idx_<index>" when the id is null. Venue
        // markers use "static_<lat>_<lon>", which is how the search bar highlights a venue.
        val key = if (isAnimals) p.id ?: "animal_idx_$index" else "static_${p.latitude}_${p.longitude}"
        pointsByKey[key] = p
        // The key is stored as userData, so a tapped marker can be looked up again in pointsByKey.
        val marker = Marker(MarkerOptions(
            position = GeoPointWithElevation(Latitude(p.latitude), Longitude(p.longitude)),
            icon = actionsSource.createIcon(p, if (p.isAttraction()) p.getMarkerSize(16f) else p.getIconSize(), is3d),
            iconWidth = LogicalPixel(if (p.isAttraction()) p.getMarkerSize(16f) else p.getIconSize()),
            userData = key
        ))
        allAnimalsOnMap[key] = marker
        // Only venue markers are grouped by category into clusters; animal markers are never put
        // in a cluster.
        if (!isAnimals && clusters != null) {
            clusters.getOrPut(p.category) { mutableListOf() }.add(marker)
        }
        markers.add(marker)
    }
    return markers
}

/**
 * Scales a per-name base size by 2^(zoom−20), with zoom clamped to 15–20, and never returns less
 * than 14. At zoom 20, a base of 126 gives 1.6×126 = 201.6; at the zoom 16 that buildMarkers
 * passes, the scale is 0.0625, so even 126 gives 12.6 and the result is 14.
 */
fun MapPoint.getMarkerSize(zoom: Float): Float {
    val tileScale = 2.0.pow((zoom.coerceIn(15f, 20f) - 20f).toDouble()).toFloat()
    val rawSize = when (name) {
        "Весёлая горка" -> 126f
        "Цепочная карусель" -> 58f
        "Минни-карусель" -> 48f
        "НЛО" -> 68f
        "Приз" -> 36f
        "Пиратский корабль" -> 72f
        "Вальс" -> 48f
        "Сказка" -> 58f
        "Осьминог" -> 50f
        "Паровозик" -> 72f
        "Кенгуру" -> 52f
        "Автодром" -> 78f
        else -> 50f
    }
    return maxOf(14f, 1.6f * rawSize * tileScale)
}

/**
 * Requires the attraction category and at least one of the 2D or 3D icon resources; attractions
 * without either are sized by getIconSize.
 */
fun MapPoint.isAttraction(): Boolean =
    category == "Аттракцион" && (icon2DResId != null || icon3DResId != null)

/**
 * The cases are checked in order, so a point with a map icon URL gets 36 even when it is a cafe or
 * an attraction.
 */
fun MapPoint.getIconSize(): Float = when {
    mapIconUrl != null -> 36f
    category == "Кафе" -> 32f
    isAttraction() -> 50f
    else -> 40f
}
