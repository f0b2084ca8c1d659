/*
 * Tests token refresh in AppealRepository against the stub. expireAccessTokens makes the server
 * reject the current access tokens, and expireRefreshTokens does the same for refresh tokens.
 * refreshCount counts refresh requests. The tests check that one refresh and one retry rescue the
 * call, and that a failed refresh leaves the stored tokens as they were.
 */
package app.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStubServer
import com.renmefen.app.data.models.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SessionRefreshTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRetried() = runBlocking {
        val repository = AppealRepository(context)
        val tokens = signIn(server, repository, "+79130000011")
        server.expireAccessTokens()

        val result = fetchCurrentUserCall(repository, tokens.userId)

        assertTrue(result is ApiResult.Success)
        // Exactly one refresh happens; the retried call succeeds without refreshing again.
        assertEquals(1, server.refreshCount.get())
        // The new access token replaces the old one in authPrefs.
        assertNotEquals(tokens.authToken.token, repository.authPrefs.accessToken())
    }

    @Test
    fun failedRefreshReportsTheFirstAnswerAndKeepsTheTokens() = runBlocking {
        val repository = AppealRepository(context)
        val tokens = signIn(server, repository, "+79130000012")
        server.expireAccessTokens()
        server.expireRefreshTokens()

        // When the refresh also fails, the error carries the 401 of the original request.
        assertEquals(
            ApiResult.Error("Ошибка получения пользователя: 401", 401),
            fetchCurrentUserCall(repository, tokens.userId)
        )
        // A failed refresh leaves the stored access token unchanged.
        assertEquals(tokens.authToken.token, repository.authPrefs.accessToken())
    }
}
