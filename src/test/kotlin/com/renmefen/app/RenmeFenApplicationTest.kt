/*
 * Checks what the application's start leaves behind. It reports the launch event with source
 * app_start to AppMetrica's recorded events. It sets up ServiceLocator's location tracker and an
 * auth client on the backend_base_url resource. A saved food selection replaces the one in memory
 * when onCreate runs again.
 */
package com.renmefen.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cart.FoodCartStore
import app.di.ServiceLocator
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Runs with the manifest's application, RenmeFenApplication. */
@RunWith(AndroidJUnit4::class)
class RenmeFenApplicationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun startReportsTheLaunchAndSetsUpTheServices() {
        assertTrue(app is RenmeFenApplication)
        assertTrue(AppMetrica.getReportedEvents().any { it.key == "Запуск приложения" && it.value == mapOf("source" to "app_start") })
        assertNotNull(ServiceLocator.locationTracker)
        assertEquals(app.getString(R.string.backend_base_url), ServiceLocator.authClient.baseUrl().toString())
    }

    @Test
    fun savedFoodSelectionReplacesTheCurrentOneOnStart() {
        FoodCartStore.prefs = null
        // Key "9" is absent from the saved JSON, so the equality below fails if onCreate merges
        // rather than replaces; the commit that follows writes the preference synchronously,
        // before onCreate reads it.
        FoodCartStore.selection["9"] = listOf("old")
        app.getSharedPreferences("food_cart_store", Application.MODE_PRIVATE).edit()
            .putString("food_selection_v1", """{"3":[1,"пирожок"]}""").commit()

        app.onCreate()

        // The JSON number 1 comes back as the Double 1.0, which is why the expected list holds 1.0
        // rather than 1.
        assertEquals(mapOf("3" to listOf(1.0, "пирожок")), FoodCartStore.selection.toMap())
    }
}
