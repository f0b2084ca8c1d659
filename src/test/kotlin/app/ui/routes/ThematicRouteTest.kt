/*
 * Drives a thematic route from its detail screen through the route map to each stop and checks the
 * progress both on screen and in RouteProgressStorage. Fake GPS fixes go to the shared
 * LocationTracker. setUp starts the backend server, syncs and reloads the animals, grants fine
 * location, puts the tracker in ServiceLocator and opens the map SDK. tearDown closes the SDK,
 * clears the tracker and stops the server. A single mutable state picks which screen the content
 * shows: choosing a stop swaps in the map, and the map's callback swaps the detail back, which
 * lets walkTo repeat for every stop.
 */
package app.ui.routes

import android.Manifest
import android.app.Application
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.di.ServiceLocator
import app.location.LocationTracker
import app.storage.RouteProgressStorage
import app.sync.RouteImageSync
import backend.BackendStubServer
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import kotlinx.coroutines.runBlocking
import nativeengine.MapEngineTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.alneria.sdk.closeSdk
import ru.alneria.sdk.openSdkBehindKeyCheck

/**
 * A thematic route followed stop by stop. The route detail (RouteDetailContent) opens the route
 * map to the next stop (TwoGisRouteMapScreen) as thematic_route_detail and route_map do; the walk
 * to each stop ends in the goal dialog, whose "ДАЛЕЕ" saves the visit.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ThematicRouteTest : MapEngineTest() {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * Built once per test instance on first use; fixAt feeds this same instance that setUp puts in
     * ServiceLocator.
     */
    private val tracker by lazy { LocationTracker(context) }

    @Before
    fun setUp() {
        // The server has to be running before syncAnimals on the next line runs against it.
        server = BackendStubServer(context.getString(R.string.backend_base_url)).start()
        runBlocking { RouteImageSync(context).syncAnimals() }
        // Reloaded after the sync, so findById and routeImageSync used by the test come from what
        // the sync stored.
        AnimalRepository.reload(context)
        // Granted before any content is composed, since the route map works from location fixes.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ServiceLocator.locationTracker = tracker
        openSdkBehindKeyCheck(context)
    }

    @After
    fun tearDown() {
        closeSdk()
        ServiceLocator.locationTracker = null
        // Guarded because server is lateinit: if setUp threw before assigning it, reading it here
        // would throw and hide the first error.
        if (::server.isInitialized) server.stop()
    }

    /**
     * Builds a GPS fix with 5 m accuracy, stamped with the current time, and hands it to the
     * tracker through LocationTracker.dispatchLocation.
     */
    private fun fixAt(latitude: Double, longitude: Double) = LocationTracker.dispatchLocation(
        tracker,
        Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        },
    )

    /** Walks from the venue's entrance to the stop the route map shows, and confirms the goal. */
    private fun walkTo(stop: Animal) {
        fixAt(55.057065, 82.8884849)
        // The button on the route detail switches the content to the map, and the guidance text
        // confirms that the map replaced the detail.
        compose.onNodeWithText("Маршрут").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Следуйте по маршруту").fetchSemanticsNodes().isNotEmpty() }
        // geolocation is a list whose first two entries are destructured as latitude then
        // longitude after conversion to Double; a stop without one fails here.
        val (latitude, longitude) = stop.geolocation!!.map { it.toDouble() }
        fixAt(latitude, longitude)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Вы достигли цели!").fetchSemanticsNodes().isNotEmpty() }
        // The goal dialog must name this stop, which proves the map was aimed at the expected
        // animal.
        compose.onNode(hasText(stop.name) and hasAnyAncestor(isDialog())).assertExists()
        // waitForIdle lets the save and the switch back to the detail finish before the caller
        // checks progress.
        compose.onNodeWithText("ДАЛЕЕ").performClick()
        compose.waitForIdle()
    }

    @Test
    fun visitingTheStopsFillsTheProgressWithTheGoalDialogAndResetClearsIt() {
        // This route has two stops, animals 1 and 3, as the 0/2 to 2/2 assertions below show.
        val route = AnimalRepository.routeImageSync!!.routeCache.getRoutes()!!.first { it.name == "У воды" }
        val storage = RouteProgressStorage(context)
        // null shows the route detail, and an Animal shows the map to it. The detail's last
        // callback sets it, and the map's trailing callback clears it.
        var stop by mutableStateOf<Animal?>(null)
        compose.setContent {
            val animal = stop
            if (animal == null) {
                RouteDetailContent(route, {}, {}, { stop = it })
            } else {
                TwoGisRouteMapScreen(animal, route.id) { stop = null }
            }
        }

        // The counter reads completed/total: 0/2 before any visit, then 1/2 and 2/2 after each
        // walkTo.
        compose.onNodeWithText("Прогресс 0/2").assertExists()
        walkTo(AnimalRepository.findById(1)!!)
        compose.onNodeWithText("Прогресс 1/2").assertExists()
        // After the first stop, the stored progress holds only animal 1.
        assertEquals(listOf(1), storage.getRouteProgress(route.id)!!.completedAnimalIds)

        walkTo(AnimalRepository.findById(3)!!)
        compose.onNodeWithText("Прогресс 2/2").assertExists()
        assertTrue(storage.getRouteProgress(route.id)!!.isCompleted)

        // On a completed route this button resets it: the counter returns to 0/2, and the route's
        // entry is removed from storage entirely rather than emptied.
        compose.onNodeWithText("Посетить экологическую тропу").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Прогресс 0/2").assertExists()
        assertNull(storage.getRouteProgress(route.id))
        assertTrue(storage.getAllRouteProgress().isEmpty())
    }
}
