/*
 * Checks the events list and an event's page against the stub server's shared event data. The list
 * tests cover text search by tag and by place, and the calendar filter that only allows days with
 * events. Another test fills the cache first and then stops the server, to show that cached events
 * are used offline. The detail test opens one event by id and checks its fields and its attendance
 * toggle. Events the list hands to its callback are recorded in opened.
 */
package app.ui.events

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.EventRepository
import app.sync.startBackend
import backend.BackendStubServer
import com.renmefen.app.data.models.Event
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The events list and an event's page over the stub server's events. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class EventsScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * The whole Event objects the list passes on a tap. The tests compare only their ids.
     */
    private val opened = mutableListOf<Event>()

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls the semantics tree for up to 10 s. Loads run asynchronously, so a plain waitForIdle
     * may return before the data arrives.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun showList() {
        // The list counts as loaded once this event's title appears, since it is in the stub data.
        compose.setContent { AllEventsScreen({}, { opened += it }) }
        waitForText("Лекция о кошачьих")
    }

    @Test
    fun searchingByATagNarrowsTheListAndNoHitSaysNotFound() {
        showList()
        compose.onNodeWithText("Кормление пингвинов").assertExists()

        // The query matches a tag, not a title. The penguin feeding is dropped and the lecture
        // stays.
        compose.onNode(hasSetTextAction()).performTextInput("хищники")
        compose.onNodeWithText("Кормление пингвинов").assertDoesNotExist()
        compose.onNodeWithText("Лекция о кошачьих").performClick()
        // 3 is the lecture's id in the stub data.
        assertEquals(listOf(3), opened.map { it.id })

        // The place is searched too.
        compose.onNode(hasSetTextAction()).performTextReplacement("антарктида")
        compose.onNodeWithText("Кормление пингвинов").assertExists()
        compose.onNodeWithText("Лекция о кошачьих").assertDoesNotExist()

        compose.onNode(hasSetTextAction()).performTextReplacement("цирк")
        // No event matches this query, so the list gives way to the "not found" text.
        compose.onNodeWithText("Мероприятия не найдены").assertExists()
    }

    @Test
    fun theCalendarOffersOnlyDaysWithEventsAndPicksOne() {
        showList()
        compose.onNodeWithContentDescription("Календарь").performClick()
        // The calendar opens on December 2026, the month of the stub events.
        waitForText("Декабрь 2026")

        // 20 December has an event, 19 December none: only the first can be tapped.
        assertEquals(0, compose.onAllNodes(hasText("19") and hasClickAction()).fetchSemanticsNodes().size)
        compose.onNode(hasText("20") and hasClickAction()).performClick()
        // With 20 December picked, only that day's event stays listed.
        compose.onNodeWithText("Зимний праздник").assertExists()
        compose.onNodeWithText("Лекция о кошачьих").assertDoesNotExist()

        // The same day again drops the filter.
        compose.onNode(hasText("20") and hasClickAction()).performClick()
        compose.onNodeWithText("Лекция о кошачьих").assertExists()
    }

    @Test
    fun withTheServerDownTheCachedEventsStillShow() {
        // Fetches once while the server is up, so the events reach the cache before the server
        // stops.
        runBlocking { EventRepository(context).fetchEvents() }
        server.stop()
        showList()
        compose.onNodeWithText("Кормление пингвинов").assertExists()
        // The error text for events that could not be loaded stays hidden, because the cache
        // supplies them.
        compose.onNodeWithText("Мероприятия не загружены").assertDoesNotExist()
    }

    @Test
    fun anEventShowsItsDetailsAndTheAttendanceToggle() {
        // Opens event 1 directly by id, without the list. The no-op trailing lambda is the back
        // callback.
        compose.setContent { EventDetailScreen(1) {} }
        waitForText("Кормление пингвинов")
        compose.onNodeWithText("Место: Павильон «Антарктида»").assertExists()
        compose.onNodeWithText("Теги: кормление, дети").assertExists()
        compose.onNodeWithText("12:00").assertExists()
        // The date is shown with its weekday and in day.month.year form.
        compose.onNodeWithText("Пятница, 18.12.2026").assertExists()

        // "+" opens the attendance choice. The next two taps switch it to going and back, so the
        // final check confirms the toggle flips in both directions.
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("Вы не пойдёте на мероприятие").performClick()
        compose.onNodeWithText("Вы пойдёте на мероприятие").performClick()
        compose.onNodeWithText("Вы не пойдёте на мероприятие").assertExists()
    }

}
