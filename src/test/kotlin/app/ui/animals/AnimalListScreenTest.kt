/*
 * Checks the list of one animal class against the stub backend. Each test starts the server and
 * runs the start-up content sync, so the screen reads animals from the cache. It then sets a
 * location state through the fixtures and composes AnimalListScreen for one class id. Text
 * containing "Расстояние:" marks that a distance has been drawn, and the tests wait for it before
 * checking filters. Taps are checked through the ids the screen passes to its last callback, so no
 * navigation is involved.
 */
package app.ui.animals

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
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
import org.robolectric.annotation.Config

/** The animal list of one class (animal_list/{classId}) on the cached animals. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class AnimalListScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * Collects the animal ids handed to the screen's open callback. JUnit makes a new test
     * instance for each test method, so every test starts with an empty list.
     */
    private val opened = mutableListOf<Int>()

    @Before
    fun setUp() {
        // The server has to be running before syncAnimals, which downloads the animals, routes and
        // media from it into the cache the screen reads.
        server = startBackend(context)
        syncAnimals(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun showClass(classId: Int, title: String) {
        // Only the last callback records anything. The other three are no-ops, because these tests
        // never use them.
        compose.setContent { AnimalListScreen(classId, title, {}, {}, { opened += it }) }
        compose.waitForIdle()
    }

    /**
     * Counts the matching nodes instead of asserting that one exists, so zero is a valid result
     * and a name drawn twice shows up as 2.
     */
    private fun count(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().size

    @Test
    fun searchByFamilyNarrowsTheClassList() {
        trackerWithFix(context, VENUE_LATITUDE, VENUE_LONGITUDE)
        showClass(1, "Млекопитающие")
        // Waits up to 10 s for the first distance label. Until it appears, the fix has not reached
        // the list, and the search below would run on rows without distances.
        compose.waitUntil(10_000) { count("Расстояние:", substring = true) > 0 }
        assertTrue(count("Капибара") > 0)
        assertTrue(count("Рысь") > 0)

        // The query is a family name, not an animal's name. The lynx stays and the capybara goes,
        // which shows the search matches on family.
        compose.onNode(hasSetTextAction()).performTextInput("кошачьи")
        compose.waitForIdle()
        assertEquals(0, count("Капибара"))
        assertEquals(1, count("Рысь"))
        compose.onNodeWithText("Рысь").performClick()
        // 2 is the lynx's id in the stub data. Exactly one open proves the tap reached the single
        // remaining row.
        assertEquals(listOf(2), opened)
    }

    @Test
    fun staleFixHidesTheDistances() {
        // The fix is 10 × 60 × 1000 = 600 000 ms old, which the test expects the screen to treat
        // as too old to show distances.
        trackerWithFix(context, VENUE_LATITUDE, VENUE_LONGITUDE, ageMillis = 10 * 60 * 1000L)
        showClass(1, "Млекопитающие")
        // Waits for an animal's name rather than a distance, since no distance is expected here.
        compose.waitUntil(10_000) { count("Капибара") > 0 }

        assertEquals(0, count("Расстояние:", substring = true))
        // At least two rows show a dash where the distance would be.
        assertTrue(count("—") >= 2)
    }

    @Test
    fun nearbyChipWithNobodyWithin75MetresShowsTheEmptyText() {
        // The penguin, the only bird, is about 120 m from the entrance.
        trackerWithFix(context, VENUE_LATITUDE, VENUE_LONGITUDE)
        showClass(2, "Птицы")
        compose.waitUntil(10_000) { count("Расстояние:", substring = true) > 0 }

        // The chip keeps only the animals within 75 m of the fix.
        compose.onNodeWithText("Рядом").performClick()
        compose.waitForIdle()
        compose.onNode(hasText("В радиусе 75 метров от вас никого нет", substring = true)).assertExists()
        // The penguin, at about 120 m, is past the 75 m radius. It is filtered out, and the empty
        // text takes the list's place.
        assertEquals(0, count("Королевский пингвин"))
    }
}
