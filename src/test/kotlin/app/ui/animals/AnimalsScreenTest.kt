/*
 * Checks the Animals tab after the start-up content sync has filled the cache. The test with a fix
 * at the venue expects the nearby animals ordered by distance, together with the popular list. The
 * test without the location permission expects only the classes, plus a permission request made
 * through the activity. The compose rule is tied to a real ComponentActivity so that Robolectric
 * can record that request. Animal taps and class taps go to separate lists, so each test can tell
 * which callback fired.
 */
package app.ui.animals

import android.Manifest
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.startBackend
import backend.BackendStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Animals tab (AnimalsScreen) on the animals that the content sync put in the cache. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class AnimalsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * Ids from onAnimalClick, kept apart from class clicks.
     */
    private val openedAnimals = mutableListOf<Int>()
    /**
     * Ids from onCategoryClick.
     */
    private val openedClasses = mutableListOf<Int>()

    @Before
    fun setUp() {
        server = startBackend(context)
        // Fills the cache from the stub server. The tab only shows animals that are already
        // cached.
        syncAnimals(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun showAnimalsTab() = compose.setContent {
        // The tab is marked visible and has no preselected animal. Only the two click callbacks
        // record anything.
        AnimalsScreen(
            isVisible = true,
            selectedAnimalId = null,
            onSelectedAnimalHandled = {},
            onScreenVisible = {},
            onItemSelected = {},
            onCategoryClick = { openedClasses += it },
            onAnimalClick = { openedAnimals += it },
        )
    }

    /**
     * The top edge in root coordinates. A smaller value means the node sits higher on the screen,
     * which is how list order is compared.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun fixNearTheVenueListsTheCachedAnimalsNearestFirst() {
        trackerWithFix(context, VENUE_LATITUDE, VENUE_LONGITUDE)
        showAnimalsTab()
        // The "Рядом" section appears once the fix has been applied. The test waits for it before
        // comparing positions.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Рядом").fetchSemanticsNodes().isNotEmpty() }

        // The lynx is about 45 m from the entrance, the penguin about 120 m, the capybara a bit farther.
        assertTrue(top("Рысь") < top("Королевский пингвин"))
        // Together with the check above, this gives the order lynx, penguin, capybara: nearest
        // first.
        assertTrue(top("Королевский пингвин") < top("Капибара"))
        compose.onNodeWithText("Популярные").assertExists()
        compose.onNodeWithText("Рысь").performClick()
        // 2 is the lynx's id in the stub data.
        assertEquals(listOf(2), openedAnimals)
    }

    @Test
    fun withoutLocationOnlyTheClassesShowAndThePermissionIsAsked() {
        // Denies the fine-location permission and installs a tracker that has no fix.
        trackerWithoutPermission(context)
        showAnimalsTab()
        compose.waitForIdle()

        compose.onNodeWithText("Млекопитающие").assertExists()
        compose.onNodeWithText("Птицы").assertExists()
        // With no location, the nearby section is missing.
        assertTrue(compose.onAllNodesWithText("Рядом").fetchSemanticsNodes().isEmpty())
        // Robolectric keeps the activity's most recent permission request. The check below passes
        // only if the screen asked for fine location.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        compose.onNodeWithText("Птицы").performClick()
        // Birds is class 2. The tap goes to onCategoryClick and not to the animal list.
        assertEquals(listOf(2), openedClasses)
    }
}
