package com.renmefen.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.startBackend
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stub backend, then MainActivity the way the launcher
 * does, and saves a PNG of its window drawn by Robolectric's native graphics.
 *
 *     mvn -B test -Dtest=StartScreenshotTest [-Dstart.phone=79130000101] [-Dstart.link=https://links.example/animals/1]
 *         [-Dstart.route=all_news] [-Dcamera.image=src/test/resources/qr/animal_1.png] [-Dscreen.name=main]
 *
 * start.phone signs that phone in first (a returning user whose content is already synced);
 * start.link starts the activity with that link (ACTION_VIEW); start.route then opens that route
 * of the graph (e.g. all_news, news_detail/1, food_cafe/1); with camera.image (the picture of
 * the stand-in camera) the camera permission is granted. The PNG goes to
 * target/screens/<screen.name, default main>.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartScreenshotTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun startsTheAppAndSavesItsScreen() {
        val server = startBackend(context)
        try {
            // What ML Kit's start provider does on a device (Robolectric runs no providers).
            MlKitContext.initializeIfNeeded(context)
            System.getProperty("start.phone")?.let { signInReturningUser(context, server, it) }
            // A picture for the stand-in camera: the user lets the app use the camera.
            if (System.getProperty("camera.image") != null) {
                shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
            }
            val intent = Intent(context, MainActivity::class.java)
            System.getProperty("start.link")?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
            ActivityScenario.launch<MainActivity>(intent).use { scenario ->
                settle()
                System.getProperty("start.route")?.let { route ->
                    scenario.onActivity { navController(it).navigate(route) }
                    settle()
                }
                scenario.onActivity { activity ->
                    val window = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // The activity's window, then the windows above it (dialogs), each placed by its
                    // gravity over the dim of its window.
                    for (view in windowViews()) {
                        val params = view.layoutParams as? WindowManager.LayoutParams
                        if (view !== window && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                            canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                        }
                        val frame = Rect()
                        Gravity.apply(params?.gravity ?: Gravity.NO_GRAVITY, view.width, view.height, Rect(0, 0, bitmap.width, bitmap.height), frame)
                        canvas.save()
                        canvas.translate(frame.left.toFloat(), frame.top.toFloat())
                        view.draw(canvas)
                        canvas.restore()
                    }
                    val file = File(System.getProperty("screens.dir", "target/screens"), System.getProperty("screen.name", "main") + ".png")
                    file.parentFile!!.mkdirs()
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
                    // Something was drawn: dark pixels (text) on the screen.
                    val pixels = IntArray(bitmap.width * bitmap.height)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    assertTrue("blank screenshot", pixels.count { Color.luminance(it) < 0.3f } > 1000)
                }
            }
        } finally {
            server.stop()
        }
    }

    /** Lets the startup sync, the screens' loads and their images settle. */
    private fun settle() = repeat(20) {
        compose.waitForIdle()
        Thread.sleep(150)
    }
}

/**
 * The NavHostController of the app's graph, found through the lifecycle observer it registered on
 * the activity (the NavHost hands the controller the activity as its lifecycle owner).
 */
private fun navController(activity: ComponentActivity): NavController {
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(activity.lifecycle)
    @Suppress("UNCHECKED_CAST")
    for ((observer, _) in observers as Iterable<Map.Entry<Any, Any>>) {
        for (field in observer.javaClass.declaredFields) {
            val value = field.apply { isAccessible = true }.get(observer) ?: continue
            if (value is NavController) return value
            if (value.javaClass.name == "androidx.navigation.internal.NavControllerImpl") {
                return value.javaClass.getMethod("getNavController").invoke(value) as NavController
            }
        }
    }
    error("MainActivity shows no NavHost")
}

/** The views of the app's windows, bottom to top (WindowManagerGlobal keeps them in that order). */
private fun windowViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
    @Suppress("UNCHECKED_CAST")
    return (views as List<View>).filter { it.isShown }
}
