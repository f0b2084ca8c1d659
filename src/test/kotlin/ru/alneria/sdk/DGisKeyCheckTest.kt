/*
 * Checks that, with no dgissdk.key, the app's start leaves the map SDK unopened. The detector
 * holds no context, a direct DGis.initialize throws a NativeException whose message names the key,
 * and DGis.context() throws.
 */
package ru.alneria.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.device.EmulatorDetector
import com.renmefen.app.RenmeFenApplication
import nativeengine.MapEngineTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DGisKeyCheckTest : MapEngineTest() {
    @Test
    fun initializeIsRefusedWithoutKeyAndTheAppKeepsNoContext() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app's start ran DGis.initialize, which was refused: the map SDK context stays unset.
        assertTrue(app is RenmeFenApplication)
        assertNull(EmulatorDetector.appContext)

        val refused = assertThrows(NativeException::class.java) { DGis.initialize(app) }
        // The refusal has to name the missing key property, not just fail.
        assertTrue(refused.message!!.contains("dgissdk.key"))
        assertThrows(RuntimeException::class.java) { DGis.context() }
    }
}
