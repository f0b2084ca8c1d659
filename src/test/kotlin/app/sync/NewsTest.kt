/*
 * Tests NewsListLoader and NewsByIdLoader over one NewsRepository. Each load returns
 * NewsItemSuccess for fresh server data, NewsSuccess when answered from the store while offline,
 * and NewsFailure with a message when nothing can be shown. The repository is reused across server
 * stops and restarts, so whatever a successful load stored is still there for the offline calls.
 */
package app.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** News from the server, sorted as NewsRepository sorts them, and from the store when it is down. */
@RunWith(AndroidJUnit4::class)
class NewsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun newsComeSortedAndFromTheStoreWhenTheServerIsDown() = runBlocking {
        val repository = NewsRepository(context)
        server.stop()
        // Before any successful load the store is empty, so going offline gives the failure
        // message.
        assertEquals(NewsFailure("Новости не загружены"), NewsListLoader(repository).load())
        // The restarted server is put back into the field so that tearDown stops it.
        server = startBackend(context)

        val fresh = NewsListLoader(repository).load() as NewsItemSuccess
        assertEquals(listOf(3, 2, 1), fresh.items.map { it.id })
        // With the order 3, 2, 1, items[2] is news 1, and its full description is checked exactly.
        assertEquals("В семье капибар родились трое детёнышей. Их уже можно увидеть у пруда.", fresh.items[2].fullDescription)
        server.stop()

        // Offline, the result type is NewsSuccess rather than NewsItemSuccess, but it carries the
        // same items.
        assertEquals(NewsSuccess(fresh.items), NewsListLoader(repository).load())
        assertEquals(listOf(2), (NewsByIdLoader(repository, 2).load() as NewsSuccess).items.map { it.id })
        // An id that is not stored gives the single-item failure message.
        assertEquals(NewsFailure("Новость не загружена"), NewsByIdLoader(repository, 9).load())
    }
}
