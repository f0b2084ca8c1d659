/*
 * Tests profile calls on AppealRepository for a user signed in through signIn. server.user returns
 * the stub's stored user as a map, or null once the user is deleted. The map is used to check what
 * each call actually sent.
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ProfileTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun profileUpdateChangesTheServersUserAndTheCachedOne() = runBlocking {
        val repository = AppealRepository(context)
        val phone = "+79130000021"
        val userId = signIn(server, repository, phone).userId

        // The arguments are phone, name, email, city and user id, in that order.
        val result = repository.updateUserProfile(phone, "Анна", "anna@mail.example", "Новосибирск", userId)

        assertTrue(result is ApiResult.Success)
        val onServer = server.user(userId)!!
        assertEquals("Анна", onServer["name"])
        assertEquals("Новосибирск", onServer["city"])
        // A profile update does not send last_login.
        assertNull(onServer["last_login"])
        // The cached user in userPrefs is updated to match the server.
        assertEquals("anna@mail.example", repository.userPrefs.getCurrentUser()?.email)
    }

    @Test
    fun syncUserSendsTheLoginTime() = runBlocking {
        val repository = AppealRepository(context)
        val userId = signIn(server, repository, "+79130000022").userId
        // syncUser runs only after the current user has been fetched and cached.
        fetchCurrentUserCall(repository, userId)

        assertTrue(repository.syncUser() is ApiResult.Success)
        val lastLogin = server.user(userId)!!["last_login"] as String
        // The time must read as two-digit day, month, hour, minute and second with a four-digit
        // year. The value itself is passed as the assertion message so a failure shows it.
        assertTrue(lastLogin, Regex("""\d\d\.\d\d\.\d{4} \d\d:\d\d:\d\d""").matches(lastLogin))
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndEndsTheSession() = runBlocking {
        val repository = AppealRepository(context)
        val userId = signIn(server, repository, "+79130000023").userId

        assertEquals(ApiResult.Success(Unit), deleteAccountCall(repository))

        // The user is gone from the server.
        assertNull(server.user(userId))
        assertFalse(repository.isAuthenticated())
        // A second delete after the session has ended gives the not-authorized message.
        assertEquals(ApiResult.Error("Пользователь не авторизован"), deleteAccountCall(repository))
    }
}
