/*
 * Drives ProfileScreen, PersonalAccountScreen and SupportAppealScreen through Compose against
 * BackendStubServer. setUp signs in and stores a profile named "Иван" with an email, so the
 * screens start with known data. Results are checked on the server side through server.user,
 * server.appeals and server.media, and on the local side through AppealRepository and shared
 * preferences. Tests that stop the server start it again at the end, so tearDown has a running
 * server to stop. The appeal screen receives an ActivityResultRegistryOwner whose picker returns
 * set URIs at once.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cart.FoodCartStore
import app.sync.AppealRepository
import app.sync.SupportAppealTest
import app.sync.signIn
import app.sync.startBackend
import app.sync.updateUserProfile
import backend.BackendStubServer
import com.renmefen.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The personal account and the support appeal screens, driven through their UI against the stub server. */
@RunWith(AndroidJUnit4::class)
class ProfileScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    private lateinit var userId: String
    /**
     * Used both to sign in and to save the profile, so both calls refer to the same account.
     */
    private val phone = "+79130000041"

    @Before
    fun setUp() {
        server = startBackend(context)
        val repository = AppealRepository(context)
        // runBlocking finishes the sign-in and the profile update before any test composes a
        // screen. The returned id is kept for server.user lookups.
        userId = runBlocking {
            val id = signIn(server, repository, phone).userId
            repository.updateUserProfile(phone, "Иван", "ivan@mail.example", "Новосибирск", id)
            id
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun profileHubOpensItsSectionsTheTicketShopAndLogsOut() {
        // Collects callback names in click order, so the final check also proves the order.
        val opened = mutableListOf<String>()
        compose.setContent {
            ProfileScreen(
                isActive = false, onDismiss = {}, onPersonalCabinet = { opened += "account" },
                onSupport = { opened += "support" }, onMenu = { opened += "food" }, onExtra = { opened += "logout" }
            )
        }

        // performScrollTo brings each entry into view first, because an entry below the visible
        // area could not be clicked.
        compose.onNodeWithText("Личный кабинет").performScrollTo().performClick()
        compose.onNodeWithText("Тех. Поддержка").performScrollTo().performClick()
        compose.onNodeWithText("Меню заведений").performScrollTo().performClick()
        compose.onNodeWithText("Выйти из аккаунта").performScrollTo().performClick()
        // The ticket entry has no callback. It must start an ACTION_VIEW activity for ticket_url
        // instead.
        compose.onNodeWithText("Купить билет").performScrollTo().performClick()

        assertEquals(listOf("account", "support", "food", "logout"), opened)
        // Robolectric records activities started through the application, and nextStartedActivity
        // returns the one the ticket click launched.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(context.getString(R.string.ticket_url), intent.dataString)
    }

    private fun showPersonalAccount(onLeave: () -> Unit = {}) = compose.setContent {
        // onLeave is wired to onEditClick. The delete and sign-out tests count its calls as the
        // signal that the screen left.
        PersonalAccountScreen(onBackClick = {}, onEditClick = onLeave, isLoading = true, onClearOfflineClick = {}, onScrollAction = {})
    }

    @Test
    fun editingTheNameSavesItOnTheServer() {
        showPersonalAccount()
        compose.onNodeWithText("Редактировать").performScrollTo().performClick()
        // The text typed into the first field lands before the stored name, which gives "Пётр
        // Иван" after saving.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Пётр ")

        compose.onNodeWithText("Сохранить").performScrollTo().performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Данные успешно обновлены").fetchSemanticsNodes().isNotEmpty() }
        // The new name must be both on the server and in the locally stored user.
        assertEquals("Пётр Иван", server.user(userId)!!["name"])
        assertEquals("Пётр Иван", AppealRepository(context).userPrefs.getCurrentUser()?.name)
        // After a successful save the screen is back in view mode.
        compose.onNodeWithText("Редактировать").assertExists()
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysInEditing() {
        showPersonalAccount()
        compose.onNodeWithText("Редактировать").performScrollTo().performClick()
        // The server stops only after edit mode opens, so just the save request fails.
        server.stop()

        compose.onNodeWithText("Сохранить").performScrollTo().performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Проверьте подключение к интернету").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Понятно").performClick()
        // After the error dialog is dismissed, the screen stays in edit mode.
        compose.onNodeWithText("Сохранить").assertExists()
        // Started again so tearDown has a running server to stop.
        server = startBackend(context)
    }

    @Test
    fun deletingTheAccountAsksThenRemovesTheUserAndEndsTheLocalSession() {
        // Route progress and a cart selection are seeded so the test can show that account
        // deletion clears both.
        context.getSharedPreferences("route_progress_prefs", 0).edit { putString("route_progress_3", "{}") }
        FoodCartStore.selection["cafe"] = listOf("кофе")
        var left = 0
        showPersonalAccount(onLeave = { left++ })

        compose.onNodeWithText("Удалить аккаунт").performScrollTo().performClick()
        compose.onNodeWithText("Удалить аккаунт?").assertIsDisplayed()
        // Until the deletion is confirmed, the user still exists on the server.
        assertTrue(server.user(userId) != null)
        compose.onNodeWithText("Удалить").performClick()

        // onLeave runs once the deletion completes, and the assertions rely on that.
        compose.waitUntil(5_000) { left == 1 }
        assertNull(server.user(userId))
        val repository = AppealRepository(context)
        assertFalse(repository.isAuthenticated())
        assertNull(repository.userPrefs.getCurrentUser())
        assertTrue(FoodCartStore.selection.isEmpty())
        // The whole route_progress_prefs file must be empty, not just the seeded key.
        assertTrue(context.getSharedPreferences("route_progress_prefs", 0).all.isEmpty())
    }

    @Test
    fun signingOutEndsTheLocalSessionOnlyAndLeaves() {
        var left = 0
        showPersonalAccount(onLeave = { left++ })

        compose.onNodeWithText("Выйти").performScrollTo().performClick()

        // Sign-out completes without waiting, so onLeave has already run once by this point.
        assertEquals(1, left)
        val repository = AppealRepository(context)
        assertFalse(repository.isAuthenticated())
        assertNull(repository.userPrefs.getCurrentUser())
        // Sign-out is local only, and the server still has the user.
        assertTrue(server.user(userId) != null)
    }

    /** A picker that hands back the given attachments as soon as it is launched. */
    private fun picker(vararg picked: Uri) = object : ActivityResultRegistryOwner {
        // onLaunch passes the picked URIs back as a list right away. The screen gets them as if
        // the user had chosen them, and no other activity is needed.
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, picked.toList())
            }
        }
    }

    /**
     * Counts onBackClick calls from the appeal screen. It starts at zero in each test instance.
     */
    private var backs = 0

    private fun showSupportAppeal(vararg picked: Uri) = compose.setContent {
        // The screen's result launchers register with the picker registry provided here, not with
        // an activity's.
        CompositionLocalProvider(LocalActivityResultRegistryOwner provides picker(*picked)) {
            SupportAppealScreen(onBackClick = { backs++ })
        }
    }

    private fun fillInAnAppeal(text: String) {
        // Picks the appeal type that the sending test expects to reach the server as "technical".
        compose.onNodeWithText("Тип обращения").performClick()
        compose.onNodeWithText("Техническое обращение").performClick()
        // The field at index 2 takes the description, as the appeal's "description" value in the
        // sending test confirms.
        compose.onAllNodes(hasSetTextAction())[2].performTextInput(text)
    }

    @Test
    fun anAppealWithoutDescriptionShowsItsErrorAndSendsNothing() {
        showSupportAppeal()
        compose.onNodeWithText("Иван").assertIsDisplayed()
        compose.onNodeWithText("ivan@mail.example").assertIsDisplayed()

        compose.onNodeWithText("Отправить вопрос").performScrollTo().performClick()

        // Both validation messages appear together after one send attempt.
        compose.onNodeWithText("Введите обращение").assertIsDisplayed()
        compose.onNodeWithText("Выберите тип обращения").assertIsDisplayed()
        compose.waitForIdle()
        // After the UI settles, the server has still received no appeal.
        assertTrue(server.appeals.isEmpty())
    }

    @Test
    fun aCompleteAppealWithAnImageReachesTheServerWithItsMediaUrl() {
        // Registers a content provider for the "profile.attachments" authority so the resolver can
        // answer for the attachment URI.
        Robolectric.setupContentProvider(SupportAppealTest.Attachments::class.java, "profile.attachments")
        val photo = Uri.parse("content://profile.attachments/cage.jpg?type=image/jpeg")
        // 2048 bytes in a pattern of index times 7, cut to a byte. For example, index 40 gives
        // 280, stored as 24. The upload can then be compared byte for byte.
        val bytes = ByteArray(2048) { (it * 7).toByte() }
        // The resolver returns these bytes whenever the screen opens the photo URI.
        shadowOf(context.contentResolver).registerInputStreamSupplier(photo) { bytes.inputStream() }
        showSupportAppeal(photo)

        fillInAnAppeal("Не открывается карта")
        compose.onNodeWithContentDescription("Прикрепить файл").performScrollTo().performClick()
        // The counter confirms that the picker's single URI was attached.
        compose.onNodeWithText("Вложения: 1").assertExists()
        compose.onNodeWithText("Отправить вопрос").performScrollTo().performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Обращение отправлено в техподдержку").fetchSemanticsNodes().isNotEmpty() }
        val appeal = server.appeals.single()
        // The title carries the profile name and the contact carries the stored email, neither of
        // which the test typed.
        assertEquals("Иван", appeal["title"])
        assertEquals("Не открывается карта", appeal["description"])
        assertEquals("technical", appeal["category"])
        assertEquals("ivan@mail.example", appeal["contact"])
        val urls = appeal["media_url"] as List<*>
        assertEquals(1, urls.size)
        // Exactly one media URL is sent, and the file stored under it matches the original bytes.
        assertArrayEquals(bytes, server.media(urls[0] as String))
        compose.onNodeWithText("Хорошо").performClick()
        // The success dialog's button leads back once through onBackClick.
        compose.waitUntil(5_000) { backs == 1 }
    }

    @Test
    fun anAppealTheServerCannotTakeShowsTheErrorAndKeepsTheText() {
        showSupportAppeal()
        fillInAnAppeal("Не работает аудиогид")
        // The server is stopped after the form is filled in, so only the send fails and the typed
        // text is still there to check.
        server.stop()

        compose.onNodeWithText("Отправить вопрос").performScrollTo().performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Проверьте подключение к интернету").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Понятно").assertExists()
        compose.onNodeWithText("Не работает аудиогид").assertExists()
        // Started again so tearDown has a running server to stop.
        server = startBackend(context)
    }
}
