/*
 * Tests phone sign-in through AppealRepository. requestCodeCall asks the server for a code, and
 * server.lastCode reads the code the stub issued for that phone. verifyCode exchanges the code for
 * a TokenPair and leaves the repository authenticated. fetchCurrentUserCall then loads the user
 * and caches it in userPrefs. Each test uses its own phone number.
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoginByPhoneTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun codeFromTheCallLogsInAndTheUserIsSaved() = runBlocking {
        val repository = AppealRepository(context)
        val phone = "+79130000001"

        val sent = requestCodeCall(repository, phone)
        // The call must succeed and return a non-empty codeId.
        assertTrue(sent is ApiResult.Success && sent.data.codeId.isNotEmpty())
        val code = server.lastCode(phone)!!
        // The stub issues 4-character codes.
        assertEquals(4, code.length)

        val tokens = (repository.verifyCode(phone, code) as ApiResult.Success).data
        // isAuthenticated turns true only once verifyCode has succeeded.
        assertTrue(repository.isAuthenticated())

        val user = (fetchCurrentUserCall(repository, tokens.userId) as ApiResult.Success).data
        assertEquals(phone, user.phone)
        // The fetched user must equal the one cached in userPrefs.
        assertEquals(user, repository.userPrefs.getCurrentUser())
    }

    @Test
    fun wrongCodeGivesTheWrongCodeMessage() = runBlocking {
        val repository = AppealRepository(context)
        val phone = "+79130000002"
        requestCodeCall(repository, phone)
        // The wrong code always differs from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        val wrong = if (server.lastCode(phone) == "0000") "1111" else "0000"

        // A wrong code gives a 409 status together with its own message.
        assertEquals(ApiResult.Error("Неверный код подтверждения", 409), repository.verifyCode(phone, wrong))
        // A rejected code must not leave the repository authenticated.
        assertFalse(repository.isAuthenticated())
    }

    @Test
    fun unreachableServerGivesTheConnectionMessage() = runBlocking {
        server.stop()

        // An unreachable server gives the connection message, with no status code passed.
        assertEquals(
            ApiResult.Error("Проверьте подключение к интернету"),
            requestCodeCall(AppealRepository(context), "+79130000003")
        )
    }
}
