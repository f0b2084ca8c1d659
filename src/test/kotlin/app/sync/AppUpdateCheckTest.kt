/*
 * Tests AppUpdateChecker against the stub's version endpoint. The installed version name is faked
 * through Robolectric's package manager shadow. VersionCheckCoroutine takes the checker and two
 * Compose states. When the app is older, it writes the server's VersionResponse into the first
 * state and sets the second to true. When the server is down it leaves both untouched.
 */
package app.sync

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.VersionCheckCoroutine
import backend.BackendStubServer
import com.renmefen.app.data.remote.VersionResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The version check against the server's api/version (1.2.0 in the stub's data). */
@RunWith(AndroidJUnit4::class)
class AppUpdateCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun installed(versionName: String) {
        // getInternalMutablePackageInfo edits the PackageInfo the app reads for its own package,
        // so checkForUpdate compares the server's version against this name.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = versionName
    }

    @Test
    fun olderAppGetsTheUpdate() = runBlocking {
        installed("1.1.9")
        val version = mutableStateOf<VersionResponse?>(null)
        val ready = mutableStateOf(false)

        // run is called directly inside runBlocking, so both states are already set when it
        // returns.
        VersionCheckCoroutine(AppUpdateChecker(context), version, ready).run()

        assertEquals("1.2.0", version.value?.version)
        assertEquals("https://links.example/app/download", version.value?.downloadUrl)
        assertTrue(ready.value)
    }

    @Test
    fun sameOrNewerAppGetsNoUpdate() = runBlocking {
        installed("1.2.0")
        assertEquals(NoUpdate, AppUpdateChecker(context).checkForUpdate())
        // "1.10" must count as newer than "1.2.0". That holds only if the parts are compared as
        // numbers (10 > 2); a string comparison would put "1.10" first.
        installed("1.10")
        assertEquals(NoUpdate, AppUpdateChecker(context).checkForUpdate())
    }

    @Test
    fun serverDownGivesAnErrorAndNoDialog() = runBlocking {
        installed("1.0.0")
        server.stop()
        val version = mutableStateOf<VersionResponse?>(null)
        val ready = mutableStateOf(false)

        // A server that is down gives ErrorState, which is distinct from NoUpdate.
        assertTrue(AppUpdateChecker(context).checkForUpdate() is ErrorState)
        VersionCheckCoroutine(AppUpdateChecker(context), version, ready).run()
        assertNull(version.value)
        // ready stays false, so no update dialog is shown.
        assertFalse(ready.value)
    }
}
