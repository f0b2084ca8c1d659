/*
 * Checks the log-in flow against the stub backend. The user types a phone number after +7, a code
 * is sent, and the code the server issued is typed back, read from server.lastCode. After that,
 * either the user is logged in or, for an unknown number, the registration form follows. The
 * server stands in for the call and records the code, so tests can type the right code or
 * deliberately a wrong one. Some tests stop and restart the server to reach the connection-error
 * path. Success is checked both through the onLoginSuccess counter and through the stored
 * authentication flags. The two onboarding tests put OnboardingScreen ahead of LoginScreen behind
 * a remembered flag, and check how the flow moves from one to the other.
 */
package app.ui.login

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.OnboardingScreen
import app.storage.AppPrefs
import app.sync.AppealRepository
import app.sync.signIn
import app.sync.startBackend
import app.sync.updateUserProfile
import backend.BackendStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The log-in screens as the navigation graph shows them, against the stub backend. */
@RunWith(AndroidJUnit4::class)
class LoginScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * Counts onLoginSuccess calls. 1 means one completed log-in, and 0 means none.
     */
    private var loggedIn = 0

    @Before
    fun setUp() {
        // Each test gets a running server. Tests about offline behaviour stop it themselves.
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Every test that goes through log-in starts from this screen.
     */
    private fun showLogin() = compose.setContent { LoginScreen(onLoginSuccess = { loggedIn++ }) }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Types digits of the number after +7; the tenth sends it, and the code screen follows. */
    private fun enterPhone(digits: String) {
        // Sending happens when the tenth digit is typed, so callers pass the digits that complete
        // the number. enterPhone("1") works after nine digits have already been typed.
        compose.onNode(hasSetTextAction()).performTextInput(digits)
        waitForText("Код подтверждения")
    }

    /**
     * The code field is the only text field on the code screen.
     */
    private fun enterCode(code: String) = compose.onNode(hasSetTextAction()).performTextInput(code)

    /**
     * Reads the stored "is_authenticated" flag directly. It is false when the flag was never
     * written.
     */
    private fun isAuthenticated() = AppPrefs(context).prefs.getBoolean("is_authenticated", false)

    @Test
    fun phoneAndTheCodeFromTheCallLogAUserIn() {
        val phone = "+79130000101"
        runBlocking {
            // A user who registered earlier and has since logged out.
            val repository = AppealRepository(context)
            // Registers the number on the server through the sign-in helper, which gives the user
            // id the profile update below needs.
            val userId = signIn(server, repository, phone).userId
            repository.updateUserProfile(phone, "Анна", "", "", userId)
            // Logs the session out, so the screen starts unauthenticated for a user the server
            // already knows.
            repository.clearSession()
        }
        showLogin()

        // Nine digits: shown in the +7 mask, the button stays off and nothing is sent.
        compose.onNode(hasSetTextAction()).performTextInput("913000010")
        // The nine digits are formatted in the +7 mask, with the last group only partly filled.
        compose.onNode(hasSetTextAction()).assertTextEquals("+7 (913) 000-01-0")
        compose.onNodeWithText("Авторизоваться").assertIsNotEnabled()
        // A null code means the server received no send request for this number.
        assertEquals(null, server.lastCode(phone))

        // The tenth digit sends the number on its own.
        enterPhone("1")
        // The code screen shows the number masked, keeping only its last four digits.
        compose.onNodeWithText("+7******0101", substring = true).assertExists()
        // The non-null assertion relies on the server having issued a code once the code screen
        // appeared.
        enterCode(server.lastCode(phone)!!)

        compose.waitUntil(10_000) { loggedIn == 1 }
        assertTrue(isAuthenticated())
        // Both the preference flag and the repository report an authenticated session.
        assertTrue(AppealRepository(context).isAuthenticated())
    }

    @Test
    fun theButtonSendsTheNumberWithPlusSevenAfterAFailedSend() {
        val phone = "+79130000105"
        // The server is stopped before anything is shown, so the send made when the tenth digit is
        // typed fails.
        server.stop()
        showLogin()
        // The tenth digit sends the number on its own; offline, that ends in the connection message.
        compose.onNode(hasSetTextAction()).performTextInput("9130000105")
        waitForText("Проверьте подключение к интернету")
        compose.onNodeWithText("Понятно").performClick()
        // The server is back up before the button is pressed, so the second attempt can succeed.
        server.start()

        // After the failed send, the button sends the number again.
        compose.onNodeWithText("Авторизоваться").performClick()

        waitForText("Код подтверждения")
        compose.onNodeWithText("+7******0105", substring = true).assertExists()
        // The server received the number in +7 form and issued a code for it.
        assertTrue(server.lastCode(phone) != null)
    }

    /**
     * Robolectric draws real pixels only in the native graphics mode, which captureToImage needs
     * below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWrongCodeShowsTheWrongCodeMessage() {
        val phone = "+79130000102"
        showLogin()
        enterPhone("9130000102")
        // The code's boxes are white, not in the error fill, while the code is typed.
        val boxes = compose.onNode(hasSetTextAction()).captureToImage().toPixelMap()
        // Samples one pixel half the image's height in from the left and halfway down.
        assertEquals(Color.White, boxes[boxes.height / 2, boxes.height / 2])

        // Picks a code that cannot match. If the server issued "0000", it types "1111", and
        // otherwise "0000".
        enterCode(if (server.lastCode(phone) == "0000") "1111" else "0000")

        waitForText("Неверный код подтверждения")
        compose.onNodeWithText("Понятно").performClick()
        compose.onNodeWithText("Неверный код подтверждения").assertDoesNotExist()
        assertEquals(0, loggedIn)
        // After a wrong code, neither the callback nor the stored flag records a log-in.
        assertFalse(isAuthenticated())
    }

    @Test
    fun resendWaitsSixtySecondsAndBackReturnsToThePhone() {
        showLogin()
        enterPhone("9130000103")
        // The resend button starts disabled, with its 60 s countdown in the label.
        compose.onNodeWithText("Позвонить повторно через 60 с").assertIsNotEnabled()

        // Moves the test clock past the 60 s wait so the resend button becomes enabled.
        compose.mainClock.advanceTimeBy(61_000)
        // The call goes out again: with the server gone it ends in the connection message.
        server.stop()
        compose.onNodeWithText("Позвонить повторно").assertIsEnabled().performClick()
        waitForText("Проверьте подключение к интернету")
        compose.onNodeWithText("Понятно").performClick()
        // Resending starts the countdown again, even though the call failed.
        compose.onNodeWithText("Позвонить повторно через 60 с").assertExists()

        compose.onNodeWithContentDescription("Назад").performClick()
        // Back leaves the code screen and shows the phone entry again.
        compose.onNodeWithText("Номер телефона").assertExists()
    }

    @Test
    fun aNewUserRegistersAfterTheFormIsChecked() {
        val phone = "+79130000104"
        showLogin()
        enterPhone("9130000104")
        enterCode(server.lastCode(phone)!!)
        // An unknown number's code leads to the registration form instead of straight to a log-in.
        waitForText("Регистрация")
        val register = compose.onNodeWithText("Зарегистрироваться")

        // No name, and then no consent: refused.
        register.assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Имя")).performTextInput("Анна")
        register.assertIsNotEnabled()
        // The consent control is the only toggleable node. It may sit below the fold, so it is
        // scrolled into view before the tap.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        register.assertIsEnabled()
        // An address outside the four mail domains: refused again.
        val email = compose.onNode(hasSetTextAction() and hasText("Email"))
        // An e-mail outside the accepted domains disables registration again, even with a name and
        // consent in place.
        email.performTextInput("anna@example.com")
        register.assertIsNotEnabled()
        email.performTextReplacement("anna@mail.ru")
        compose.onNode(hasSetTextAction() and hasText("Город")).performTextInput("Новосибирск")
        assertEquals(0, loggedIn)

        // Only now, with a valid form, is the callback expected.
        register.performScrollTo().performClick()

        compose.waitUntil(10_000) { loggedIn == 1 }
        assertTrue(isAuthenticated())
        // Reads back from the server the user the app stores as current. The check confirms that
        // name, e-mail, city and phone all reached the server.
        val user = server.user(AppealRepository(context).userPrefs.getCurrentUser()!!.id)!!
        assertEquals(listOf("Анна", "anna@mail.ru", "Новосибирск", phone), listOf(user["name"], user["email"], user["city"], user["phone"]))
    }

    @Test
    fun onboardingPagesLeadOnToLogin() {
        compose.setContent {
            // Onboarding is shown until its onFinish sets this flag. After that the log-in screen
            // replaces it within the same content.
            var finished by remember { mutableStateOf(false) }
            if (finished) LoginScreen(onLoginSuccess = {}) else OnboardingScreen(onFinish = { finished = true })
        }
        compose.onNodeWithContentDescription("Страница 1 из 4").assertExists()
        compose.onNodeWithText("Продолжить").performClick()
        compose.onNodeWithContentDescription("Страница 2 из 4").assertExists()
        compose.onNodeWithContentDescription("Назад").performClick()
        compose.onNodeWithContentDescription("Страница 1 из 4").assertExists()
        // Three more taps on Continue move from page 1 to page 4.
        repeat(3) { compose.onNodeWithText("Продолжить").performClick() }
        compose.onNodeWithContentDescription("Страница 4 из 4").assertExists()
        // The last page has no Skip: its own button starts.
        compose.onNodeWithText("Пропустить").assertDoesNotExist()

        // The last page's start button calls onFinish, which swaps in the log-in screen.
        compose.onNodeWithText("Начать").performClick()

        compose.onNodeWithText("Добро пожаловать!").assertExists()
    }

    @Test
    fun skipLeadsToLoginFromTheFirstPage() {
        compose.setContent {
            var finished by remember { mutableStateOf(false) }
            if (finished) LoginScreen(onLoginSuccess = {}) else OnboardingScreen(onFinish = { finished = true })
        }
        // Skip on the first page goes straight to log-in without paging through.
        compose.onNodeWithText("Пропустить").performClick()

        compose.onNodeWithText("Добро пожаловать!").assertExists()
    }
}
