package o4

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.navigation.CallbackAdapter
import app.sync.RouteImageSync
import app.sync.startBackend
import com.google.mlkit.common.sdkinternal.MlKitContext
import io.appmetrica.analytics.AppMetrica
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.camera.CameraImageFrames

/**
 * The camera tab scans QR codes. The stand-in camera shows a QR image from src/test/resources/qr;
 * CameraX, ML Kit's scanner (its native decoder stood in by ZXing), the screen's analyzer,
 * de-duplication and link parsing are the app's own.
 */
@RunWith(AndroidJUnit4::class)
class QrScanTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val wrongLink = "QR-код не содержит корректную ссылку на животное или заведение"

    @Before
    fun setUp() {
        // On a device ML Kit's start provider of the manifest (MlKitInitProvider) does this once for
        // the process; the host starts no content providers.
        MlKitContext.initializeIfNeeded(context)
    }

    @After
    fun tearDown() {
        System.clearProperty(CameraImageFrames.SETTING)
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
    }

    private fun cameraShows(qrImage: String) {
        System.setProperty(CameraImageFrames.SETTING, javaClass.getResource("/qr/$qrImage")!!.path)
    }

    /** Lets the main thread run (CameraX and ML Kit post to it) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        compose.waitForIdle()
        condition()
    }

    private fun grantCamera() = shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)

    private fun cameraEvents(name: String) = AppMetrica.getReportedEvents().count { (screen, event) ->
        screen == "camera" && event.containsKey(name)
    }

    /** In the graphics mode of the README's start (StartScreenshotTest), where the stand-in camera decodes the image too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun animalLinkOpensThatAnimalsDetail() {
        val server = startBackend(context)
        try {
            runBlocking { RouteImageSync(context).syncAnimals() }
        } finally {
            server.stop()
        }
        AnimalRepository.reload(context)
        grantCamera()
        cameraShows("animal_1.png")
        val opened = cameraEvents("open_animal_from_qr")

        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "camera") {
                // As the camera destination (app/navigation/ListScreen) hands the screen its callback.
                composable("camera") {
                    CameraScreen(CallbackAdapter<Int>({ navController.navigate("animal_detail/$it") }, 1))
                }
                composable("animal_detail/{animalId}") {}
            }
        }

        waitFor { navController.currentDestination?.route == "animal_detail/{animalId}" }
        assertEquals("1", navController.currentBackStackEntry?.arguments?.getString("animalId"))
        assertEquals(opened + 1, cameraEvents("open_animal_from_qr"))
        val logged = AppMetrica.getReportedEvents().last { it.value.containsKey("open_animal_from_qr") }
        assertEquals(mapOf("animal_id" to 1), logged.value["open_animal_from_qr"])
    }

    @Test
    fun foreignLinkUnknownAnimalAndFoodLinkShowWhatTheCodeSays() {
        grantCamera()
        AnimalRepository.reload(context) // an empty cache: no animal has id 99
        var detected = 0
        cameraShows("foreign_animal_1.png")
        compose.setContent { CameraScreen { detected++ } }

        waitFor { compose.onAllNodesWithText(wrongLink).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ошибка").assertIsDisplayed()

        cameraShows("animal_99.png")
        waitFor { compose.onAllNodesWithText("Животное с указанным ID не найдено в базе данных").fetchSemanticsNodes().isNotEmpty() }

        cameraShows("food_1.png")
        waitFor { compose.onAllNodesWithText("Заведения пока недоступны").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Функционал заказа еды в заведениях парка находится в разработке").assertIsDisplayed()
        assertEquals(0, detected)
    }

    @Test
    fun theSameCodeIsHandledOnceWithinThreeSeconds() {
        grantCamera()
        cameraShows("foreign_animal_1.png")
        val before = cameraEvents("qr_invalid_domain")
        compose.setContent { CameraScreen {} }

        waitFor { cameraEvents("qr_invalid_domain") > before }
        val firstSeen = System.currentTimeMillis()
        compose.onNodeWithText("QR-код обнаружен").assertIsDisplayed()
        // The camera keeps seeing the code, ten frames a second: it is not handled again...
        while (System.currentTimeMillis() - firstSeen < 2_000) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
        assertEquals(before + 1, cameraEvents("qr_invalid_domain"))
        // ...until three seconds have passed since it was.
        waitFor { cameraEvents("qr_invalid_domain") > before + 1 }
    }

    @Test
    fun twoDenialsShowTheBlockedScreenWithOpenSettingsWhereAGrantOpensTheCamera() {
        compose.setContent { CameraScreen {} }
        val activity = compose.activity
        fun denyTheRequest() {
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(
                request.requestCode,
                request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED),
            )
            compose.waitForIdle()
        }

        // The request on entry is denied: the permission screen, no blocked dialog yet.
        compose.waitForIdle()
        denyTheRequest()
        compose.onNodeWithText("Нужно разрешение").assertIsDisplayed()
        compose.onAllNodesWithText("Доступ к камере заблокирован").assertCountEquals(0)

        compose.onNodeWithText("Нажмите для запроса разрешения").performClick()
        denyTheRequest()
        compose.onNodeWithText("Доступ к камере заблокирован").assertIsDisplayed()
        val prefs = context.getSharedPreferences("permission_settings", Context.MODE_PRIVATE)
        assertEquals(2, prefs.getInt("camera_permission_denied_count", 0))

        compose.onNodeWithText("Открыть настройки").performClick()
        val settings = shadowOf(context as Application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${context.packageName}", settings.dataString)

        // Access granted in the settings: back on the screen, the camera replaces the request.
        grantCamera()
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        compose.onNodeWithText("Нужно разрешение").assertDoesNotExist()
        assertEquals(0, prefs.getInt("camera_permission_denied_count", -1))
    }
}
