/*
 * Runs Compose UI tests of showMapScreen under Robolectric with BackendStubServer and a
 * LocationTracker that gets fixes by hand through fixAt. Most tests follow the same order: open
 * the SDK with openSdkBehindKeyCheck, place the user, render through showMap, then inspect the
 * objects the engine map's managers hold by their userData keys, or tap the screen centre after
 * centring the camera. MapStateHolder.mapState and ServiceLocator.locationTracker are shared
 * statics: setUp fills or clears them and tearDown resets them, so one test's map cannot leak into
 * the next. The last test skips the SDK to check the unavailable message.
 */
package app.device

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.di.ServiceLocator
import app.location.LocationTracker
import app.storage.SyncStatusStorage
import app.sync.RouteImageSync
import app.util.AppUtils
import backend.BackendStubServer
import com.renmefen.app.MainActivity
import com.renmefen.app.R
import com.renmefen.app.signInReturningUser
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import nativeengine.EngineCluster
import nativeengine.EngineMap
import nativeengine.Handles
import nativeengine.MapEngineTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.alneria.sdk.closeSdk
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.openSdkBehindKeyCheck

/**
 * Jobs 17 and 18 on the map tab (showMapScreen) over the map SDK's stand-in, behind its key check:
 * the venue's points and the animals' markers, the card of a tapped animal or of the animal whose
 * detail's "Карта" tile opened the map, the amenity switches, the search, and a walking route to a
 * point up to the arrival.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ParkMapTest : MapEngineTest() {
    /**
     * Hosts setContent for most tests. The deep-link test launches MainActivity through
     * ActivityScenario but still queries its nodes through this rule.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * JUnit 4 builds a new test instance per test, so each test gets its own tracker. setUp reads
     * it and so creates it before any content is shown.
     */
    private val tracker by lazy { LocationTracker(context) }

    /** The capybara of the stub data and the venue's centre. */
    private val capybara = GeoPoint(55.0581, 82.8879)
    /**
     * The user fix in most tests. Card distances are computed from here to the capybara with
     * metresTo, so they match whatever the screen computes from the same two points.
     */
    private val venue = GeoPoint(55.057065, 82.8884849)

    @Before
    fun setUp() {
        // The server listens at the app's own backend_base_url, so the app's requests reach it
        // without other setup.
        server = BackendStubServer(context.getString(R.string.backend_base_url)).start()
        // The animal sync must finish before AnimalRepository.reload, otherwise the reload would
        // not see the synced animals behind the animal_1..animal_3 markers that showMap waits for.
        runBlocking { RouteImageSync(context).syncAnimals() }
        AnimalRepository.reload(context)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ServiceLocator.locationTracker = tracker
        // Cleared so that showMap's first wait can only be satisfied by the map this test creates.
        MapStateHolder.mapState = null
    }

    @After
    fun tearDown() {
        // Undoes openSdkBehindKeyCheck. It is called after every test, including the one that
        // never opens the SDK.
        closeSdk()
        MapStateHolder.mapState = null
        ServiceLocator.locationTracker = null
        // If setUp throws before the assignment, reading server would raise
        // UninitializedPropertyAccessException and hide the real failure.
        if (::server.isInitialized) server.stop()
    }

    /**
     * Passes a location straight to the tracker with 5 m accuracy and the current time. Tests call
     * it before showMap so the screen starts with a known user position.
     */
    private fun fixAt(point: GeoPoint) = LocationTracker.dispatchLocation(
        tracker,
        Location("gps").apply {
            latitude = point.latitude.value
            longitude = point.longitude.value
            accuracy = 5f
            time = System.currentTimeMillis()
        },
    )

    /**
     * Two waits of up to 10 s each are needed because the map handle and the markers appear
     * asynchronously. The first waits for the map in MapStateHolder, the second for the animal_1
     * marker, so callers see a map whose markers are loaded. Handles.peerOf turns the map value
     * into the EngineMap the assertions read.
     */
    private fun showMap(): EngineMap {
        compose.setContent { showMapScreen(Modifier, {}, {}) }
        compose.waitUntil(10_000) { MapStateHolder.mapState?.map?.value != null }
        val map = Handles.peerOf<EngineMap>(MapStateHolder.mapState!!.map.value!!)
        compose.waitUntil(10_000) { "animal_1" in keysOn(map) }
        return map
    }

    /** The keys (user data) of the objects the map's managers hold. */
    private fun keysOn(map: EngineMap) = map.managers.flatMap { it.objects }.mapNotNull { it.userData as? String }.toSet()

    /**
     * Rebuilds the keys of one category's static points in the same "static_<lat>_<lon>" form the
     * first test expects on the map. The expected set therefore comes from AppUtils, not from the
     * screen.
     */
    private fun staticKeys(category: String) = AppUtils.createMapPoints()
        .filter { it.category == category }
        .map { "static_${it.latitude}_${it.longitude}" }
        .toSet()

    /** Centres the map on the capybara close enough that no marker is clustered, and taps there. */
    private fun tapCapybara() {
        // Zoom 19 on the capybara. The tap that follows lands on the camera target at the screen
        // centre.
        moveCamera(mutableStateOf(MapStateHolder.mapState!!.map.value), capybara.latitude.value, capybara.longitude.value, 19f)
        compose.waitForIdle()
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
    }

    /**
     * The GetTextLayoutResult action fills the list with the node's text layout. The unmerged tree
     * matches the Text node itself rather than a merged parent, and single() fails if the text
     * matches no layout or several.
     */
    private fun textLayoutOf(text: String): TextLayoutResult {
        val results = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(text, useUnmergedTree = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
        return results.single()
    }

    /**
     * distanceBetween writes metres into results[0]. Rounding gives the whole metres the card
     * shows, for example 119.6 becomes 120 and the expected text is "120 м".
     */
    private fun metresTo(from: GeoPoint, to: GeoPoint): Int {
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude.value, from.longitude.value, to.latitude.value, to.longitude.value, results)
        return results[0].roundToInt()
    }

    @Test
    fun mapShowsTheVenueAndTheAnimalsAndATappedAnimalOpensItsCardWithItsDistance() {
        openSdkBehindKeyCheck(context)
        fixAt(venue)
        val map = showMap()

        val keys = keysOn(map)
        // Every static point from AppUtils must be on the map, not just some of them.
        assertTrue(AppUtils.createMapPoints().all { "static_${it.latitude}_${it.longitude}" in keys })
        assertTrue(keys.containsAll(listOf("animal_1", "animal_2", "animal_3")))

        tapCapybara()
        compose.onNodeWithText("Капибара").assertExists()
        // The card's distance must equal the rounded distance from the venue fix, followed by "
        // м".
        compose.onNodeWithText("${metresTo(venue, capybara)} м").assertExists()
    }

    @Test
    fun theMapTileOfAnAnimalsDetailOpensTheMapOnThatAnimalsCard() {
        openSdkBehindKeyCheck(context)
        fixAt(venue)
        signInReturningUser(context, server, "79130000105")
        SyncStatusStorage(context).setOfflineAudioEnabled(false)
        // A view intent for animal 1 aimed explicitly at MainActivity, so the app opens that
        // animal's detail, where the "Карта" tile appears.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/animals/1"), context, MainActivity::class.java)
        // use closes the scenario when the block ends, even after a failed assertion.
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Карта").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Карта").performClick()

            val distance = "${metresTo(venue, capybara)} м"
            // The distance text only appears once the card is open. After that, the camera must
            // sit on the capybara to within 1e-6 degrees on both axes.
            compose.waitUntil(15_000) { compose.onAllNodesWithText(distance).fetchSemanticsNodes().isNotEmpty() }
            val camera = Handles.peerOf<EngineMap>(MapStateHolder.mapState!!.map.value!!).camera.position.point
            assertEquals(capybara.latitude.value, camera.latitude.value, 1e-6)
            assertEquals(capybara.longitude.value, camera.longitude.value, 1e-6)
        }
    }

    @Test
    fun anAmenitySwitchHidesItsPointsAndASearchWithoutHitsSaysSo() {
        openSdkBehindKeyCheck(context)
        fixAt(venue)
        val map = showMap()
        val cafes = staticKeys("Кафе")
        // Before the switch, every cafe must be shown, so the later none-check proves the switch
        // hid them.
        assertTrue(keysOn(map).containsAll(cafes))

        // Clicking the search field opens the list. "Удобства" and then "Кафе" are scrolled into
        // view before each click because the list may place them off screen.
        compose.onNode(hasSetTextAction()).performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Удобства"))
        compose.onNodeWithText("Удобства").performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Кафе"))
        compose.onNodeWithText("Кафе").performClick()
        compose.waitForIdle()

        val shown = keysOn(map)
        // Cafes are gone while benches remain, so the switch hides only its own category.
        assertTrue(cafes.none { it in shown })
        assertTrue(shown.containsAll(staticKeys("Скамейка")))

        // The field is still focused after the switch. A name with no match must show the
        // empty-result text.
        compose.onNode(hasSetTextAction()).performTextInput("жираф")
        compose.onNodeWithText("Ничего не найдено").assertExists()
    }

    @Test
    fun theAnimalsSectionListsEveryAnimalAndAPickClosesTheListOnItsCard() {
        openSdkBehindKeyCheck(context)
        fixAt(venue)
        showMap()

        compose.onNode(hasSetTextAction()).performClick()
        compose.onNodeWithText("🦁 Животные").performClick()
        // All three animals from the synced data must be listed under the section.
        listOf("Капибара", "Рысь", "Королевский пингвин").forEach { compose.onNodeWithText(it).assertExists() }

        compose.onNodeWithText("Рысь").performClick()
        compose.waitForIdle()
        // Picking an animal closes the list, puts its name in the search field and opens its card,
        // where "В избранное" is visible.
        compose.onNodeWithText("🦁 Животные").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).assertTextEquals("Рысь")
        compose.onNodeWithText("В избранное").assertIsDisplayed()
    }

    @Test
    fun aTapOnAClusterZoomsInTwoLevels() {
        openSdkBehindKeyCheck(context)
        fixAt(venue)
        val map = showMap()
        // A copy of the current camera at zoom 16 is used only to ask the managers what they would
        // show there. first() fails if no cluster forms at that zoom.
        val at16 = map.camera.position.copy(zoom = Zoom(16f))
        val cluster = map.managers.flatMap { it.shownObjects(at16) }.filterIsInstance<EngineCluster>().first()

        moveCamera(mutableStateOf(MapStateHolder.mapState!!.map.value), cluster.geoPoint.latitude.value, cluster.geoPoint.longitude.value, 16f)
        compose.waitForIdle()
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        // Tapping a cluster at zoom 16 must leave the camera at exactly 18, that is, two levels
        // in.
        assertEquals(18f, map.camera.position.zoom.value)
    }

    /** In native graphics, where text is measured as drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRouteToAPointIsFollowedUntilTheFixIsWithinTheArrivalRadius() {
        openSdkBehindKeyCheck(context)
        fixAt(venue)
        showMap()
        tapCapybara()

        // The card's name and both buttons are drawn whole.
        listOf("Капибара", "В путь", "В избранное").forEach {
            val layout = textLayoutOf(it)
            // A width at least the maximum intrinsic width means the label fits on one line
            // without wrapping or cutting. The label is passed as the message so a failure names
            // it.
            assertTrue(it, layout.size.width >= layout.multiParagraph.intrinsics.maxIntrinsicWidth)
        }
        compose.onNodeWithText("В путь").performClick()
        // Starting the route shows the guidance text while the fix is still at the venue.
        compose.onNodeWithText("Следуйте по маршруту").assertExists()

        // Some 120 m on, at the capybara (within the 8-15 m radius).
        fixAt(capybara)
        compose.waitForIdle()
        compose.onNodeWithText("Вы у цели").assertExists()
    }

    @Test
    fun fartherThan100KmTheCardOffersNoRouteAndTheMyLocationButtonIsGone() {
        openSdkBehindKeyCheck(context)
        // A fix far more than 100 km from the venue, which the screen must treat as out of range.
        fixAt(GeoPoint(55.7558, 37.6173))
        showMap()
        // The my-location button "📍" must be missing as soon as the map is shown with this fix.
        compose.onNodeWithText("📍").assertDoesNotExist()
        tapCapybara()

        compose.onNodeWithText("Капибара").assertExists()
        // The card still opens for the tapped animal but offers no "В путь" button.
        compose.onNodeWithText("В путь").assertDoesNotExist()
    }

    @Test
    fun withoutTheSdkContextTheMapIsUnavailable() {
        // With no openSdkBehindKeyCheck call, the screen must show its unavailable text.
        compose.setContent { showMapScreen(Modifier, {}, {}) }
        compose.onNodeWithText("Карта 2ГИС временно недоступна").assertExists()
        // The same as asserting the map state is null: no map state is created.
        assertFalse(MapStateHolder.mapState != null)
    }
}
