/*
 * Checks the home feed against a stub server whose events and routes are rewritten for this test.
 * setUp copies the shared data into a temporary folder and overwrites events.json and routes.json.
 * The event dates are computed from now, so past and upcoming stay correct whatever the day. The
 * test then reloads the repository and runs the animal sync so the route cache is filled. After
 * that it composes HomeScreen and checks which news, events and routes appear, and in what order.
 * It records the items handed to each callback.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import backend.BackendStubServer
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.ThematicRoute
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The home feed over the stub server's news, events and thematic routes. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        // A past event, one far ahead and one tomorrow; a third route.
        server = startBackendWith(
            context, tmp.root,
            "events.json" to "[" + listOf(
                eventJson(1, "Прошедшая экскурсия", -2),
                eventJson(2, "Дальний концерт", 20),
                eventJson(3, "Ближнее кормление", 1)
            ).joinToString(",") + "]",
            "routes.json" to """[
                {"id": 1, "name": "Хищники", "image_url": null, "animals_id": [2]},
                {"id": 2, "name": "У воды", "image_url": null, "is_circular": true, "animals_id": [1]},
                {"id": 3, "name": "Ночной маршрут", "image_url": null, "animals_id": [3]}
            ]"""
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun homeShowsTheFirstNewsTheUpcomingEventsFirstAndTwoRoutes() {
        // The sync is a suspend call. runBlocking finishes it before any UI is composed.
        runBlocking {
            // The startup sync fills the route cache that home reads.
            AnimalRepository.reload(context)
            // A value built from nanoTime differs on every run, so it differs from whatever
            // version the cache already holds.
            server.dataVersion = "home-" + System.nanoTime()
            // routeImageSync is set by the reload above. The non-null assertion relies on reload
            // running first.
            AnimalRepository.routeImageSync!!.syncAnimals()
        }
        val newsOpened = mutableListOf<NewsItem>()
        val eventsOpened = mutableListOf<Event>()
        val routesOpened = mutableListOf<ThematicRoute>()
        var allNews = 0
        // The arguments are positional. The second callback records routes, the fourth counts "all
        // news", the fifth records news and the sixth records events. The rest are no-ops.
        compose.setContent {
            HomeScreen(
                false, 0, {}, { routesOpened += it }, {}, { allNews++ }, { newsOpened += it },
                { eventsOpened += it }, {}
            )
        }
        // Waits for both an event and a news title, so both sections are composed before any
        // assertion.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Ближнее кормление")).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("Новый вольер для рысей")).fetchSemanticsNodes().isNotEmpty()
        }

        // The server's first news (highest id) is the featured card, the second the compact one.
        compose.onNodeWithText("Зимний праздник в зоопарке").assertExists()
        // Only the first two news items appear, and this third one is not among them.
        compose.onNodeWithText("У капибар пополнение").assertDoesNotExist()
        compose.onNodeWithText("Новый вольер для рысей").performClick()
        // The compact card opens news item 3, handed over whole. The id is read back from it.
        assertEquals(listOf(3), newsOpened.map { it.id })
        compose.onNodeWithText("Все новости →").performClick()
        // The "all news" link fires its own callback exactly once.
        assertEquals(1, allNews)

        // Upcoming events come first, soonest first; the past one is the third and not shown.
        val soon = compose.onNodeWithText("Ближнее кормление").fetchSemanticsNode().boundsInRoot.top
        val later = compose.onNodeWithText("Дальний концерт").fetchSemanticsNode().boundsInRoot.top
        // The event one day ahead sits above the one twenty days ahead.
        assertTrue(soon < later)
        // The event from two days ago is filtered out of the feed.
        compose.onNodeWithText("Прошедшая экскурсия").assertDoesNotExist()
        compose.onNodeWithText("Ближнее кормление").performClick()
        assertEquals(listOf(3), eventsOpened.map { it.id })

        // Two of the three routes, and "see all" for both events and routes.
        compose.onNodeWithText("Хищники").assertExists()
        compose.onNodeWithText("Ночной маршрут").assertDoesNotExist()
        compose.onNodeWithText("У воды").performClick()
        // Route 2 is the second route in routes.json. Tapping it hands that route to the second
        // callback.
        assertEquals(listOf(2), routesOpened.map { it.id })
        // Exactly two "see all" links: one for the events and one for the routes.
        assertEquals(2, compose.onAllNodes(hasText("Посмотреть все")).fetchSemanticsNodes().size)
    }
}
