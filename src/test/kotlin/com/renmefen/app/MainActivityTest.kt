/*
 * Launches MainActivity in Robolectric against a locally started BackendStubServer and checks what
 * the user sees through the compose rule, waiting on texts instead of fixed delays. Most tests
 * start the server, make the user a returning one through signInReturningUser and
 * SyncStatusStorage, then launch with an optional deep link. The server is kept in a field so
 * tearDown stops whichever server the test ended with, including one restarted mid-test. setUp
 * clears AnimalRepository's cached routeImageSync by reflection before each test. Besides
 * on-screen text, tests assert on analytics events, app preferences, stored sync values and the
 * activities started.
 */
package com.renmefen.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.storage.AppPrefs
import app.storage.SyncStatusStorage
import app.sync.AppealRepository
import app.sync.signIn
import app.sync.updateUserProfile
import app.sync.startBackend
import app.ui.compose.startBackendWith
import backend.BackendStubServer
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app as it starts from MainActivity (RenmeFenApplication, the real screens and repositories)
 * against the stub backend: the start screen, the bottom tabs, the startup sync's dialogs, the
 * version-update dialog and the deep link to an animal.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Nullable and reassignable because a test may stop the server and start another; tearDown
     * stops only the latest.
     */
    private var server: BackendStubServer? = null

    @Before
    fun setUp() {
        // AnimalRepository outlives the test's application (one process runs every test): its
        // RouteImageSync would read the previous test's storage.
        AnimalRepository::class.java.getDeclaredField("routeImageSync").apply { isAccessible = true }.set(AnimalRepository, null)
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * With a link, the intent becomes ACTION_VIEW with that URI, the way a deep link arrives;
     * without one it is a plain launch. Callers close the scenario through use.
     */
    private fun launch(link: String? = null): ActivityScenario<MainActivity> {
        val intent = Intent(context, MainActivity::class.java)
        link?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        return ActivityScenario.launch(intent)
    }

    /**
     * An extension so callers write compose.waitForText. It waits up to 15 s for any node with the
     * text, or containing it when substring is true.
     */
    private fun SemanticsNodeInteractionsProvider.waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(15_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Checks at once without waiting; used after a wait, for negative assertions.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** A returning user whose content is synced and who answered the offline audio question. */
    private fun returningUser(phone: String = "79130000101") {
        signInReturningUser(context, server!!, phone)
        SyncStatusStorage(context).setOfflineAudioEnabled(false)
    }

    @Test
    fun aNewUserSeesOnboarding() {
        // A fresh server and no sign-in: the first onboarding page offers Продолжить, and
        // Пропустить skips to the welcome screen.
        server = startBackend(context)
        launch().use {
            compose.waitForText("Продолжить")
            compose.onNodeWithText("Пропустить").performClick()
            compose.waitForText("Добро пожаловать!")
        }
    }

    @Test
    fun aLoggedInUserLandsOnHomeAndEachBottomTabOpensItsScreen() {
        server = startBackend(context)
        returningUser()
        launch().use {
            compose.waitForText("Новости")
            compose.onNodeWithContentDescription("Профиль").performClick()
            compose.waitForText("Личный кабинет")
            compose.onNodeWithContentDescription("Камера").performClick()
            // Without camera permission, the camera tab stops at the permission prompt.
            compose.waitForText("Нужно разрешение")
            compose.onNodeWithContentDescription("Животные").performClick()
            compose.waitForText("Млекопитающие")
            // Without the map SDK's context (its key check refuses) the map says so.
            compose.onNodeWithContentDescription("Карта").performClick()
            compose.waitForText("Карта 2ГИС временно недоступна")
            compose.onNodeWithContentDescription("Главная").performClick()
            compose.waitForText("Новости")
        }
    }

    @Test
    fun backReturnsToTheTabLeftLastAndASecondTapOnTheCentreTabWithin500msIsIgnored() {
        server = startBackend(context)
        returningUser()
        launch().use { scenario ->
            compose.waitForText("Новости")
            compose.onNodeWithContentDescription("Профиль").performClick()
            compose.waitForText("Личный кабинет")
            // Counts the events before the two taps, so only those two taps are compared.
            val before = AppMetrica.getReportedEvents().size
            compose.onNodeWithContentDescription("Камера").performClick()
            compose.onNodeWithContentDescription("Камера").performClick()
            compose.waitForText("Нужно разрешение")
            // Each bottom_navigation event carries is_double_click inside center_tab_click: the
            // first tap reports false, the immediate second true, and the camera tab stays open.
            val centreTaps = AppMetrica.getReportedEvents().drop(before).filter { it.key == "bottom_navigation" }
                .map { (it.value["center_tab_click"] as Map<*, *>)["is_double_click"] }
            assertEquals(listOf(false, true), centreTaps)

            // camera -> profile -> home: each back step returns to the tab left before it. (Back is
            // handed to the activity: the image resume dialog of the startup sync has the focus.)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("Личный кабинет")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("Новости")
        }
    }

    @Test
    fun theProfileHubsLogOutEndsTheSessionSoANewStartShowsLogin() {
        server = startBackend(context)
        returningUser()
        // Onboarding was shown three times already: a start without a session shows login.
        AppPrefs(context).prefs.edit().putInt("onboarding_count", 3).commit()
        launch().use {
            compose.waitForText("Новости")
            compose.onNodeWithContentDescription("Профиль").performClick()
            compose.onNodeWithText("Выйти из аккаунта").performScrollTo().performClick()
            compose.waitForText("Добро пожаловать!")
        }
        // Logging out must end the session itself, not just change the screen, so the repository
        // reports no authentication.
        assertFalse(AppealRepository(context).isAuthenticated())
        // A second launch checks the stored state: with no session and onboarding used up, the
        // start goes to login and never home.
        launch().use {
            compose.waitForText("Добро пожаловать!")
            assertTrue(!shows("Новости"))
        }
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateDialogAndLaterClosesIt() {
        // version.json announces 1.3.0 with an https download URL, so the startup check shows the
        // update dialog.
        server = startBackendWith(
            context, tmp.root,
            "version.json" to """{"version": "1.3.0", "release_notes": "Новые маршруты", "download_url": "https://links.example/app/download"}"""
        )
        returningUser()
        launch().use {
            compose.waitForText("Доступно обновление")
            compose.onNodeWithText("Версия 1.3.0").assertExists()
            compose.onNodeWithText("Позже").performClick()
            compose.waitUntil(5_000) { !shows("Доступно обновление") }
            // Позже only closes the dialog; no activity, such as a browser, is started.
            assertNull(shadowOf(context as Application).nextStartedActivity)
        }
    }

    @Test
    fun theUpdateButtonOpensNothingForADownloadUrlThatSafeUrlsRejects() {
        // Here the URL is plain http, so the update button closes the dialog but starts no
        // activity.
        server = startBackendWith(
            context, tmp.root,
            "version.json" to """{"version": "2.0", "release_notes": "", "download_url": "http://links.example/app/download"}"""
        )
        returningUser()
        launch().use {
            compose.waitForText("Доступно обновление")
            compose.onNodeWithText("Перейти к обновлению").performClick()
            compose.waitUntil(5_000) { !shows("Доступно обновление") }
            assertNull(shadowOf(context as Application).nextStartedActivity)
        }
    }

    @Test
    fun withTheServerDownTheLoadErrorDialogOffersRetry() {
        server = startBackend(context)
        // synced = false leaves no cached content, then the server is stopped so that the first
        // load fails.
        signInReturningUser(context, server!!, "79130000102", synced = false)
        server!!.stop()
        launch().use {
            // No cached data: the media must be downloaded first.
            compose.waitForText("Для корректной работы приложения необходимо загрузить медиаданные", substring = true)
            compose.onNodeWithText("Понятно").performClick()
            compose.waitForText("Ошибка загрузки")
            // A new server lets Повторить succeed; the retry counts as done once animal 1 can be
            // found.
            server = startBackend(context)
            compose.onNodeWithText("Повторить").performClick()
            compose.waitUntil(15_000) { AnimalRepository.findById(1) != null }
            assertTrue(!shows("Ошибка загрузки"))
        }
    }

    /** What only the detail of animal 1 (capybara) shows: its habitat. */
    private val capybaraDetail = "Берега рек и озёр Южной Америки."

    @Test
    fun theDeepLinkOfACachedAnimalOpensItsDetail() {
        server = startBackend(context)
        returningUser()
        // A cold start with a deep link to animal 1 goes straight to its detail, because the
        // returning user's content is cached.
        launch("https://links.example/animals/1").use {
            compose.waitForText(capybaraDetail)
        }
    }

    @Test
    fun linksWithANonNumericIdOrAnotherHostAreIgnoredAndANewLinkOpensItsAnimal() {
        server = startBackend(context)
        returningUser()
        // Built with Robolectric instead of ActivityScenario so newIntent can deliver links to the
        // already running activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForText("Новости")
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/animals/capybara")))
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/animals/1")))
        // Neither the non-numeric id nor the foreign host selects an animal: selectedAnimalId
        // stays null and home stays shown.
        compose.waitForIdle()
        assertNull(activity.get().selectedAnimalId.value)
        compose.onNodeWithText("Новости").assertExists()

        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/animals/1")))
        compose.waitForText(capybaraDetail)
        // Not inside a use block, so the activity is taken down by hand.
        activity.pause().stop().destroy()
    }

    @Test
    fun aLinkOpenedWhileLoggedOutIsKeptUntilLogin() {
        server = startBackend(context)
        val phone = "+79130000103"
        // Creates the account with a profile and clears the session, so the user exists but must
        // log in again; the reload and sync then fill the cache.
        runBlocking {
            // Registered earlier, logged out since; the content is cached.
            val repository = AppealRepository(context)
            val userId = signIn(server!!, repository, phone).userId
            repository.updateUserProfile(phone, "Анна", "", "", userId)
            repository.clearSession()
            AnimalRepository.reload(context)
            AnimalRepository.routeImageSync!!.syncAnimals()
        }
        SyncStatusStorage(context).setOfflineAudioEnabled(false)
        // Onboarding was shown three times already: the app starts on login.
        AppPrefs(context).prefs.edit().putInt("onboarding_count", 3).commit()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        launch("https://links.example/animals/1").use {
            // The phone is typed without its country prefix, while the server looks up the sent
            // code by the full number.
            compose.onNode(hasSetTextAction()).performTextInput("9130000103")
            compose.waitForText("Код подтверждения")
            // The link waits through login: the detail must not appear before the code is entered,
            // and must appear right after.
            assertTrue(!shows(capybaraDetail))
            compose.onNode(hasSetTextAction()).performTextInput(server!!.lastCode(phone)!!)
            compose.waitForText(capybaraDetail)
        }
    }

    @Test
    fun theImageResumeLeadsToTheOfflineAudioQuestionAndDownloadFetchesTheGuides() {
        server = startBackend(context)
        // Signed in without an offline audio answer, so the image resume prompt leads on to the
        // audio question.
        signInReturningUser(context, server!!, "79130000104")
        launch().use {
            // The cache holds the animals but not their media yet.
            compose.waitForText("Докачка изображений")
            compose.onNodeWithText("Продолжить загрузку").performClick()
            compose.waitForText("Аудиогид оффлайн")
            compose.onNodeWithText("Скачать").performClick()
            val sync = AnimalRepository.routeImageSync!!
            // The download counts as finished when no animal lacks audio; then the preference is
            // true and no media of any kind is missing.
            compose.waitUntil(20_000) { sync.imageRepository.countMissingAudio(sync.routeCache.getAnimals()!!) == 0 }
            assertEquals(true, SyncStatusStorage(context).getOfflineAudioGuidesPreference())
            assertEquals(0, sync.imageRepository.countMissingMedia(sync.routeCache.getAnimals()!!))
        }
    }

    @Test
    fun aNewDataVersionOnTheServerIsAnnouncedAndStored() {
        server = startBackend(context)
        returningUser()
        // Raising the server's data version after sign-in makes the launch's sync see a newer
        // version, which it stores under animals_version.
        server!!.dataVersion = "2"
        launch().use {
            compose.waitForText("Доступна новая версия данных. Обновление займет несколько секунд.")
            assertEquals("2", AnimalRepository.routeImageSync!!.routeCache.prefs.getString("animals_version", null))
        }
    }
}
