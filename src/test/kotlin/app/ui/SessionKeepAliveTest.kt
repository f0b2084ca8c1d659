/*
 * Tests LoadingCoroutine, which takes a repository and a started state. For a logged-in user with
 * a cached profile, a run sends the login time to the server and sets started to true. When logged
 * out it does nothing. Once started is true, later runs send nothing, which the test shows by
 * expiring the access tokens and finding that no refresh was needed.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.AppealRepository
import app.sync.fetchCurrentUserCall
import app.sync.signIn
import app.sync.startBackend
import backend.BackendStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SessionKeepAliveTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aLoggedInUsersLoginTimeIsSentOnce() = runBlocking {
        val repository = AppealRepository(context)
        val started = mutableStateOf(false)
        // Logged out: nothing starts.
        LoadingCoroutine(repository, started).run()
        assertFalse(started.value)

        val userId = signIn(server, repository, "+79130000111").userId
        // The user is fetched and cached first, as syncUser in the profile tests also requires.
        fetchCurrentUserCall(repository, userId)
        LoadingCoroutine(repository, started).run()

        assertTrue(started.value)
        val lastLogin = server.user(userId)!!["last_login"] as String
        // The time uses the same pattern as the profile tests: two-digit day, month, hour, minute
        // and second with a four-digit year.
        assertTrue(lastLogin, Regex("""\d\d\.\d\d\.\d{4} \d\d:\d\d:\d\d""").matches(lastLogin))

        // Once started it does not run again.
        server.expireAccessTokens()
        LoadingCoroutine(repository, started).run()
        // Any authenticated request with expired tokens would trigger a refresh, so a count of 0
        // shows that the third run made no request.
        assertEquals(0, server.refreshCount.get())
    }
}
