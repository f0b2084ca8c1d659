/*
 * Shows a full-screen map centred on one animal, with a route toward it, the user's position and
 * map controls, plus a standalone zoom helper. State lives in remembered holders (map state, last
 * fix, route and arrival flags), which are handed to effect objects that rerun when the map
 * instance, the route flags or navigation updates change. A tracker listener writes each new fix
 * into lastLocation, and that fix drives the distance text, the policy checks and the arrival
 * check. Until the SDK context exists only a spinner is drawn. Arrival opens a detail sheet whose
 * dismissal ends the screen.
 */
package app.ui.routes

import app.data.AnimalRepository
import android.location.Location
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.renmefen.app.data.models.Animal
import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.storage.RouteProgressStorage
import app.device.EmulatorDetector
import app.effects.isGranted
import app.effects.rememberLocationPermissionState
import app.di.ServiceLocator
import app.location.rememberFreshLocation
import app.map.components.AnimalMapInfoCard
import app.ui.animalcard.NavigationManeuverCard
import app.ui.Dimens
import app.ui.ButtonLabels
import ru.alneria.sdk.File
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.compose.map.MapComposable
import ru.alneria.sdk.compose.map.MapComposableState
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.GraphicsPreset
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.MyLocationMapObjectSource
import kotlinx.coroutines.CoroutineScope
import app.util.AppUtils
import com.renmefen.app.ui.screens.map.models.MapPoint
import app.map.toMapPoint
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.Zoom

@Composable
fun TwoGisRouteMapScreen(
    animal: Animal,
    routeId: Int,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    // Remembered without a key, so one storage object serves the whole time this screen stays
    // composed.
    val storage = remember { RouteProgressStorage(context) }
    // Pixels per dp, read here so MapMarkerSetup can size what it draws in screen pixels.
    val density = context.resources.displayMetrics.density

    // The map SDK is not initialized yet
    if (EmulatorDetector.appContext == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.Primary)
        }
        return
    }
    // The null case returned just above, so this non-null assertion cannot throw at this point.
    val sdkContext = EmulatorDetector.appContext!!

    // Null when the repository has no entry for this id; the camera then falls back to the fixed
    // coordinates, and the distance text shows a dash.
    val animalPoint = remember(animal.id) {
        AnimalRepository.findById(animal.id)?.toMapPoint()
    }

    // Remembered with no key, so these options, including the start camera, are built once and are
    // not rebuilt if a different animal is passed later.
    val mapState = remember {
        val mapOptions = MapOptions().apply {
            styleFile = File.fromAsset(sdkContext, "zoo-styles.2gis")
            // Emulators get the lighter graphics preset; real devices keep the SDK default.
            if (EmulatorDetector.isEmulator) {
                graphicsPreset = GraphicsPreset.LITE
            }
            // Starts on the animal when its point is known, otherwise on the same fixed
            // coordinates used for the distance check below, at zoom 16.5.
            position = CameraPosition(
                point = GeoPoint(
                    latitude = animalPoint?.latitude ?: 55.057065,
                    longitude = animalPoint?.longitude ?: 82.8884849
                ),
                zoom = Zoom(16.5f)
            )
            theme = MapTheme.defaultTheme
        }
        MapComposableState(mapOptions)
    }
    // Holds null until the map has been created; every effect keyed on it reruns once the real map
    // arrives.
    val mapRef = mapState.map.collectAsState()

    // May be null, so each later use goes through a safe call.
    val locationTracker = remember { ServiceLocator.locationTracker }
    val locationPermissionState = rememberLocationPermissionState()
    // A stored fix only seeds the state if the policy judges its timestamp recent; an older fix
    // leaves it null, so distance and route stay unavailable until a new fix comes in.
    val lastLocationState = remember {
        mutableStateOf(
            locationTracker?.lastLocation?.takeIf {
                ZooMapNavigationPolicy.isLocationRecent(it.time)
            }
        )
    }
    var lastLocation by lastLocationState
    val userLocation = rememberFreshLocation(lastLocation)

    var showDetailSheet by remember { mutableStateOf(false) }
    // These holders are passed to both MapMarkerSetup and MapCleanup, so cleanup works on the same
    // instances that setup filled in.
    val showUserMarker = remember { mutableStateOf(false) }
    val markerHandle = remember { mutableStateOf<MapObjectManager?>(null) }
    val locationSource = remember { mutableStateOf<MyLocationMapObjectSource?>(null) }
    // One navigator for the screen's lifetime, shared by the route, arrival and cleanup effects
    // and by the buttons.
    val routeController = remember { RouteNavigator(sdkContext) }
    // Distance from the user to the zoo's reference point
    val distanceToAnimal = if (userLocation != null) {
        // distanceBetween writes the metres into results[0]. The value is recomputed on every
        // recomposition and is measured to the fixed reference point, not to animalPoint.
        FloatArray(1).also { results ->
            Location.distanceBetween(
                userLocation.latitude,
                userLocation.longitude,
                55.057065,
                82.8884849,
                results
            )
        }[0]
    } else {
        // A null distance is what the policy checks below receive when there is no fix.
        null
    }
    // Both flags come from the same distance, so losing the fix disables route actions and the
    // location button together.
    val routeActionsAvailable = ZooMapNavigationPolicy.areRouteActionsAvailable(distanceToAnimal)
    val myLocationActionAvailable = ZooMapNavigationPolicy.isMyLocationActionAvailable(distanceToAnimal)
    // The route to the stop is followed from the start; it ends by "Завершить" or at arrival.
    val isRouteActiveState = remember { mutableStateOf(true) }
    var isRouteActive by isRouteActiveState
    val routeRequested = remember { mutableStateOf(false) }
    val arrivedState = remember { mutableStateOf(false) }
    // Local to the screen, so the 3D toggle and the button colour reset whenever the screen is
    // recomposed from scratch.
    var isTilted by remember { mutableStateOf(false) }

    // Keyed on the map only. showUserMarker stays true after the first run, so a relaunch never
    // adds a second animal marker (MapMarkerSetup: the marker and the my-location source).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        mapRef.value,
        block = MapMarkerSetup(showUserMarker, markerHandle, animalPoint, sdkContext, density, locationSource, mapRef, null)
            as suspend CoroutineScope.() -> Unit
    )

    // userLocation is not a key, so movement alone never rebuilds the route here. While route
    // actions are not allowed (no fix, or farther than 100 km) the route is cleared, even mid-route
    // (RouteUpdater: a route is built once the request is raised and map, point and fix exist).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        mapRef.value, animalPoint, isRouteActive, routeActionsAvailable, routeRequested.value,
        block = RouteUpdater(isRouteActive && routeActionsAvailable, routeController, animalPoint, userLocation, routeRequested, mapRef, null)
            as suspend CoroutineScope.() -> Unit
    )

    // The key is a remembered object, so this effect starts once and is disposed only when the
    // screen leaves composition.
    DisposableEffect(routeController, effect = NavigatorEffectFactory(routeController, 0))

    // Runs once per map instance. Disposal clears the route and removes the marker and the
    // location source added by MapMarkerSetup.
    DisposableEffect(mapRef.value) {
        // Captured before onDispose so cleanup acts on the map this effect started with, not on
        // whatever mapRef holds once a new map replaces it.
        val map = mapRef.value
        onDispose {
            // this is the DisposableEffectScope, handed on to MapCleanup.
            MapCleanup(routeController, locationSource, this, markerHandle, map).dispose()
        }
    }

    DisposableEffect(locationTracker) {
        // Each fix written here recomposes the screen and so updates the distance, the flags and
        // the arrival inputs.
        val listener: (Location) -> Unit = { lastLocation = it }
        locationTracker?.addListener(listener)
        onDispose {
            // Removing the same lambda instance stops the tracker from writing into this screen's
            // state after it is gone.
            locationTracker?.listeners?.remove(listener)
        }
    }

    val locationGranted = locationPermissionState.status.isGranted
    // Keyed on the granted flag, so granting permission while the screen is open restarts this
    // effect and starts updates.
    LaunchedEffect(locationGranted, locationTracker) {
        if (locationPermissionState.status.isGranted) {
            locationTracker?.startUpdates()
            // Takes the tracker's last fix as it is, without the recency check used for the
            // initial state.
            locationTracker?.lastLocation?.let { lastLocation = it }
        }
    }

    // Read during composition, so any change to the navigation state triggers a recomposition and
    // restarts the arrival effect keyed on it.
    val navigationState = routeController.navigationState.value
    // Reading navigationState.value above ties this check to every navigation update
    // (ArrivalChecker: within 8-15 m of the animal while navigating).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        navigationState, userLocation, animalPoint,
        block = ArrivalChecker(animalPoint, userLocation, routeController, isRouteActiveState, arrivedState, null)
            as suspend CoroutineScope.() -> Unit
    )
    // Arrival is marked on the navigator and opens the detail sheet once.
    LaunchedEffect(arrivedState.value) {
        // Runs only when the flag changes; going from false to true marks the navigator as arrived
        // and opens the sheet, and a false value does nothing.
        if (arrivedState.value) {
            routeController.navigationState.value = NavigationState.ARRIVED
            showDetailSheet = true
        }
    }

    // Keyed only on userLocation, because animalPoint is fixed for this animal id; either one
    // missing yields the dash.
    val distanceText = remember(userLocation) {
        if (userLocation != null && animalPoint != null) {
            AppUtils.formatDistance(AppUtils.calculateDistance(userLocation.latitude, userLocation.longitude, animalPoint.latitude, animalPoint.longitude))
        } else {
            "—"
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first, so every control declared after it sits on top of the map.
        MapComposable(Modifier.fillMaxSize(), mapState)

        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(AppSpacing.topInset)
                .size(Dimens.fabSize)
        ) {
            Box(
                modifier = Modifier
                    .size(Dimens.fabSize)
                    .shadow(8.dp, CircleShape)
                    .clip(CircleShape)
                    .background(AppColors.CardBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, ButtonLabels.BACK, tint = AppColors.TextPrimary)
            }
        }

        val navState = routeController.navigationState.value
        // The 70 dp start padding keeps the card clear of the back button in the top-start corner.
        NavigationManeuverCard(
            state = navState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(start = 70.dp, top = 12.dp, end = 12.dp)
        )

        Box(modifier = Modifier.fillMaxSize()) {
            // The button is left out entirely, not just disabled, when the policy does not allow
            // the location action for the current distance.
            if (myLocationActionAvailable) {
                FloatingActionButton(
                    // Without permission it asks for it; else it follows the user's fix
                    // (NavigationCameraAction), unless a route is being walked.
                    onClick = {
                        NavigationCameraAction(
                            myLocationActionAvailable, routeController, locationTracker, locationPermissionState,
                            isRouteActiveState, mapRef, lastLocationState, 1
                        ).invoke()
                    },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = AppSpacing.edgeInset)
                        .offset(y = 50.dp)
                        .size(AppSpacing.topInset + Dimens.fabSize),
                    shape = CircleShape,
                    containerColor = AppColors.Primary
                ) {
                    Icon(Icons.Filled.LocationOn, ButtonLabels.MY_LOCATION)
                }
            }

            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppSpacing.edgeInset)
                    .offset(y = 50.dp),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.edgeInset),
                horizontalAlignment = Alignment.Start
            ) {
                // Each press moves one zoom step through zoomBy, which enforces the allowed range.
                FloatingActionButton(
                    onClick = { zoomBy(mapRef, 1f) },
                    modifier = Modifier.size(Dimens.fabSize),
                    shape = CircleShape,
                    containerColor = AppColors.Primary
                ) {
                    Text("+")
                }
                FloatingActionButton(
                    onClick = { zoomBy(mapRef, -1f) },
                    modifier = Modifier.size(Dimens.fabSize),
                    shape = CircleShape,
                    containerColor = AppColors.Primary
                ) {
                    Text("−")
                }
                FloatingActionButton(
                    onClick = {
                        val camera = mapRef.value?.camera
                        if (camera != null) {
                            // The flag is flipped before the move, so the tilt below uses the new
                            // value (45 degrees on, 0 off) while point, zoom and bearing are kept;
                            // with no camera yet, the flag does not change.
                            isTilted = !isTilted
                            val position = camera.position
                            camera.move(
                                CameraPosition(
                                    point = position.point,
                                    zoom = position.zoom,
                                    tilt = Tilt(if (isTilted) 45f else 0f),
                                    bearing = position.bearing
                                ),
                                300L.milliseconds,
                                CameraAnimationType.LINEAR
                            )
                        }
                    },
                    modifier = Modifier.size(Dimens.fabSize),
                    shape = CircleShape,
                    containerColor = if (isTilted) AppColors.Primary else AppColors.Primary.copy(alpha = 0.7f)
                ) {
                    Text("3D")
                }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            AnimalMapInfoCard(
                animal,
                distanceText,
                onBackClick,
                {
                    // The first press ends the route; because isRouteActive is a key of the route
                    // effect, that effect reruns and can no longer build a route. A press while no
                    // route is active leaves the screen.
                    if (isRouteActive) {
                        isRouteActive = false
                        routeController.clear()
                    } else {
                        onBackClick()
                    }
                },
                onBackClick,
                Modifier,
                isRouteActive,
                isRouteActive,
                false
            )
        }
    }

    if (showDetailSheet) {
        // Dismissing after arrival records the animal as visited for this route, ends the route
        // and leaves (RouteProgressSaver).
        AnimalDetailSheet(
            animal,
            onDismiss = {
                showDetailSheet = false
                RouteProgressSaver(routeId, storage, animal, onBackClick, isRouteActiveState, routeController, routeRequested)()
            },
            Modifier
        )
    }
}

fun zoomBy(state: State<Map?>, delta: Float) {
    // Does nothing while the map or its camera is not yet available.
    val map = state.value ?: return
    val cam = map.camera ?: return
    val currentPos = cam.position
    // Clamped to 15 through 20, for example 19.5 + 1 = 20.5 becomes 20, and 15.2 − 1 = 14.2
    // becomes 15; point, tilt and bearing are copied unchanged, and the move animates linearly
    // over 300 ms.
    val newZoom = (currentPos.zoom.value + delta).coerceIn(15.0f, 20.0f)
    cam.move(
        CameraPosition(
            point = currentPos.point,
            zoom = Zoom(newZoom),
            tilt = currentPos.tilt,
            bearing = currentPos.bearing
        ),
        300L.milliseconds,
        CameraAnimationType.LINEAR
    )
}
