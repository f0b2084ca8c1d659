/*
 * Renders the news detail and news list composables against BackendStubServer, which
 * startBackendWith sets up from JSON files written into a temporary folder. setUp serves one news
 * item, id 5, with two images, a video and event_id 7, along with event 7 itself. Content loads
 * asynchronously, so the first test polls with waitForText before asserting. The second test stops
 * the server before composing, to check the not-loaded messages of both screens.
 */
package app.news.detail

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.AllNewsScreen
import app.ui.compose.eventJson
import app.ui.compose.startBackendWith
import backend.BackendStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The news list and a news item's page over the stub server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class NewsScreensTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Gives each test a fresh folder for the served JSON files. JUnit deletes it after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    /**
     * Runs before each test, so the served files are the same in both tests.
     */
    @Before
    fun setUp() {
        // A news item with two images and a linked event.
        server = startBackendWith(
            context, tmp.root,
            "news.json" to """[{"id": 5, "event_id": 7, "created_at": "2026-11-02T09:15:00",
                "title": "Тюлени вернулись", "description": "<p>Бассейн открыт снова.</p>",
                "image_url": "http://api.files-host.example/storage/news/a.png; http://api.files-host.example/storage/news/b.png",
                "video_url": "http://api.files-host.example/storage/news/a.mp4"}]""",
            "events.json" to "[" + eventJson(7, "Кормление тюленей", 3) + "]"
        )
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 10 s until any node holds the text. It fails with a timeout if the text never
     * appears.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aNewsItemShowsItsImagesWithArrowsAndItsEventLink() {
        val eventsOpened = mutableListOf<Int>()
        // The second argument receives an event id. Every call is recorded, so the final check
        // proves exactly one open with id 7.
        compose.setContent { NewsDetailScreen(5, { eventsOpened += it }, {}) }
        waitForText("Посмотреть мероприятие: Кормление тюленей")
        compose.onNodeWithText("Бассейн открыт снова.").assertExists()

        // Images win over the video: the pager's first page, only a forward arrow.
        compose.onNodeWithContentDescription("Тюлени вернулись").assertExists()
        // On the first page only a forward arrow exists. The image_url field holds two addresses
        // separated by "; ", which gives two pages.
        compose.onNodeWithContentDescription("Previous Image").assertDoesNotExist()
        compose.onNodeWithContentDescription("Next Image").performClick()
        compose.waitForIdle()
        // After one step the pager is on its last page, so the forward arrow disappears and the
        // back arrow appears.
        compose.onNodeWithContentDescription("Next Image").assertDoesNotExist()
        compose.onNodeWithContentDescription("Previous Image").assertExists()

        compose.onNodeWithText("Посмотреть мероприятие: Кормление тюленей").performClick()
        assertEquals(listOf(7), eventsOpened)
    }

    @Test
    fun offlineWithNothingStoredTheNewsScreensSayNotLoaded() {
        // The server is stopped before anything is composed, so neither screen can load data.
        server.stop()
        compose.setContent {
            Column {
                // Each screen gets a fixed 400 dp height so both fit in the 2400 dp tall
                // configuration and both messages can be found.
                Box(Modifier.height(400.dp)) { AllNewsScreen({}, {}) }
                Box(Modifier.height(400.dp)) { NewsDetailScreen(5, {}, {}) }
            }
        }
        compose.waitForIdle()
        compose.onNodeWithText("Новости не загружены").assertExists()
        compose.onNodeWithText("Новость не загружена").assertExists()
    }
}
