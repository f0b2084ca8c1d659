package ru.alneria.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nativeengine.MapEngineTest
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Application: the manifest's RenmeFenApplication does not compile yet.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DGisKeyCheckTest : MapEngineTest() {
    @Test
    fun initializeIsRefusedWithoutKeyAndKeepsNoContext() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        val refused = assertThrows(NativeException::class.java) { DGis.initialize(app) }
        assertTrue(refused.message!!.contains("dgissdk.key"))
        // Nothing was kept: a second start is checked again, and the SDK has no context to hand out.
        assertThrows(NativeException::class.java) { DGis.initialize(app) }
        assertThrows(RuntimeException::class.java) { DGis.context() }
    }
}
