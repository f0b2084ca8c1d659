/*
 * Tests EventRepository against the stub. A fetch while the server is up returns SuccessResult
 * with sorted events. The same repository instance then answers from its cache once the server is
 * stopped. getEventById also works from that cache, and an id it does not hold yields ErrorResult.
 */
package app.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Events from the server, sorted as EventRepository sorts them, and from the cache when it is down. */
@RunWith(AndroidJUnit4::class)
class EventsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun eventsComeSortedAndFromTheCacheWhenTheServerIsDown() = runBlocking {
        val repository = EventRepository(context)

        // The cast fails the test if the online fetch returns anything but SuccessResult.
        val fresh = repository.fetchEvents() as SuccessResult
        // Latest event date first.
        assertEquals(listOf(3, 2, 1), fresh.events.map { it.id })
        server.stop()

        // Offline, the result is EventCache wrapping the identical list, so the earlier successful
        // fetch must have stored exactly what it returned.
        assertEquals(EventCache(fresh.events), repository.fetchEvents())
        // Given the order 3, 2, 1, fresh.events[1] is the event with id 2.
        assertEquals(EventCache(listOf(fresh.events[1])), repository.getEventById(2))
        // An id missing from the cache gives ErrorResult rather than an empty EventCache.
        assertTrue(repository.getEventById(9) is ErrorResult)
    }
}
