/*
 * Sets up process-wide state once, at process start. It activates analytics and logs a launch
 * event, then initialises the map SDK under a lock and chooses its graphics API by emulator
 * detection. It creates the location tracker through double-checked locking and restores the saved
 * food selection from shared preferences. The results are stored in the shared objects
 * EmulatorDetector, ServiceLocator and FoodCartStore, where other code reads them.
 */
package com.renmefen.app

import android.app.Application
import com.renmefen.app.data.food.CartItemsTypeToken
import app.device.EmulatorDetector
import app.analytics.Analytics
import app.cart.FoodCartStore
import app.di.ServiceLocator
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import app.location.LocationTracker
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.map.GraphicsApi
import ru.alneria.sdk.positioning.DefaultLocationSource
import ru.alneria.sdk.positioning.registerPlatformLocationSource

class RenmeFenApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val configBuilder = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
        val config = configBuilder.build()
        AppMetrica.activate(this, config)
        Analytics.reportEvent("Запуск приложения", mapOf(Pair("source", "app_start")))

        // Initialize the map SDK once; failures leave the SDK context unset
        synchronized(EmulatorDetector.lock) {
            // The flag is set before the attempt, so initialisation runs at most once per process
            // even if it throws. A failure leaves appContext null.
            if (!EmulatorDetector.cachedFlag) {
                EmulatorDetector.cachedFlag = true
                try {
                    val useOpenGl = EmulatorDetector.isEmulator
                    // Emulators get OpenGL and other devices get Vulkan. The same flag is passed
                    // on as the second map option.
                    val api = if (useOpenGl) GraphicsApi.OPEN_GL else GraphicsApi.VULKAN
                    val context = DGis.initialize(applicationContext, mapOptions = GlobalMapOptions(api, useOpenGl))
                    EmulatorDetector.appContext = context
                    try {
                        // An error here is caught on its own, so the map context stays set even if
                        // no location source is registered.
                        context.registerPlatformLocationSource(DefaultLocationSource(applicationContext))
                    } catch (e: Throwable) {
                    }
                } catch (e: Throwable) {
                    EmulatorDetector.appContext = null
                }
            }
        }

        val locator = ServiceLocator
        // The backend clients read their address from the app's resources.
        locator.appContext = applicationContext
        // The outer check skips the lock once a tracker exists. The inner check stops two threads
        // that both saw null from each creating a tracker.
        if (ServiceLocator.locationTracker == null) {
            synchronized(locator) {
                if (ServiceLocator.locationTracker == null) {
                    ServiceLocator.locationTracker = LocationTracker(applicationContext)
                }
            }
        }

        // Restore the saved food selection
        if (FoodCartStore.prefs == null) {
            // The prefs field also marks that restoring has happened. It is set before parsing, so
            // a failed parse is not tried again.
            val sharedPreferences = applicationContext.getSharedPreferences("food_cart_store", MODE_PRIVATE)
            FoodCartStore.prefs = sharedPreferences
            if (sharedPreferences != null) {
                val string = sharedPreferences.getString("food_selection_v1", null)
                if (string != null) {
                    // Corrupt JSON becomes a failure instead of throwing. Like a null parse,
                    // it leaves the selection untouched.
                    val parsed = runCatching {
                        // The token's type tells Gson which map type to build from the stored
                        // JSON.
                        val type = CartItemsTypeToken().type
                        val restored: Map<*, *>? = FoodCartStore.gson.fromJson(string, type)
                        restored
                    }
                    val map = parsed.getOrNull()
                    if (map != null) {
                        val selection = FoodCartStore.selection
                        // Clearing first makes the selection match the stored map exactly rather
                        // than merge with entries already present.
                        selection.clear()
                        @Suppress("UNCHECKED_CAST")
                        selection.putAll(map as Map<Nothing, Nothing>)
                    }
                }
            }
        }
    }
}
