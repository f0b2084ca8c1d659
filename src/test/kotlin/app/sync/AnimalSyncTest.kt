/*
 * Runs RouteImageSync end to end against BackendStubServer. syncAnimals writes animals, routes and
 * the popular list into routeCache and stores the server's data version. syncRouteImages and
 * preloadRouteImages then download photos and audio through imageRepository and move syncPrefs
 * through its stages. Each test builds a fresh sync over the application context, and setUp starts
 * a fresh server before each one. A test that stops or replaces the server mid-test simulates
 * going offline or serving broken data. The results seen here are Synced for a newly stored
 * version, SyncDone for an unchanged one and ErrorResult2 for a failed check.
 */
package app.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.storage.SyncStage
import backend.BackendStubServer
import com.renmefen.app.R
import com.renmefen.app.data.models.ImageDownloadStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The startup sync of animals, routes and popular list, and the download of the animals' media. */
@RunWith(AndroidJUnit4::class)
class AnimalSyncTest {
    /**
     * The sync and its caches keep their state in this context's preferences and files directory,
     * so that state is read back here through the same objects.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server is lateinit because setUp creates it and one test replaces it with a server over
     * altered data; tearDown stops whichever instance is current.
     */
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        // startBackend binds the stub to the address in the backend_base_url string, so the app's
        // own calls reach it without any change.
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * These are the stub's own copies of the media files it serves, used as the expected bytes for
     * each download.
     */
    private val media = File(BackendStubServer.defaultDataDir(), "media/api.files-host.example/storage/animals")

    @Test
    fun syncFillsTheCacheAndDownloadsTheMediaOnlyOnce() = runBlocking {
        val sync = RouteImageSync(context)

        // The first sync over an empty cache stores a version, so the result is Synced and not
        // SyncDone.
        assertEquals(Synced, sync.syncAnimals())
        assertEquals(listOf(1, 2, 3), sync.routeCache.getAnimals()!!.map { it.id })
        assertEquals(listOf(1, 2), sync.routeCache.getRoutes()!!.map { it.id })
        // The popular list has a single entry, and its ids are expected in the server's order (3
        // before 1), not sorted.
        assertEquals(listOf(3, 1), sync.routeCache.getPopularAnimals()!!.single().animalsId)
        assertEquals("2026-12-01", sync.routeCache.prefs.getString("animals_version", null))
        // reload makes AnimalRepository read the cache this sync just filled before findById is
        // used.
        AnimalRepository.reload(context)
        assertEquals("Капибара", AnimalRepository.findById(1)?.name)

        // After the data sync the media are not yet local, so images count as pending.
        assertTrue(sync.hasPendingImages())
        sync.syncRouteImages()
        sync.preloadRouteImages()
        val capybara = sync.routeCache.getAnimals()!!.first { it.id == 1 }
        val photo = sync.imageRepository.getLocalPath(capybara.images.single().url)!!
        // The file is compared byte for byte with the served one, so a partial or altered download
        // fails here.
        assertArrayEquals(File(media, "1/photo1.png").readBytes(), File(photo).readBytes())
        // Downloads must land under filesDir, not the cache directory.
        assertTrue(photo.startsWith(context.filesDir.path))
        val audio = sync.imageRepository.getAudioLocalPath(capybara.audioUrl)!!
        assertArrayEquals(File(media, "1/guide.mp3").readBytes(), File(audio).readBytes())
        assertFalse(sync.hasPendingImages())
        // COMPLETED is reached only after both media steps have run.
        assertEquals(SyncStage.COMPLETED, sync.syncPrefs.getSyncStage())

        // The same data version again: nothing is fetched but the version.
        val requests = server.mediaRequests.get()
        assertEquals(SyncDone, sync.syncAnimals())
        sync.syncRouteImages()
        sync.preloadRouteImages()
        // mediaRequests counts only media fetches, so an unchanged count shows that no photo or
        // audio was requested a second time.
        assertEquals(requests, server.mediaRequests.get())
    }

    @Test
    fun newDataVersionIsStoredAndReported() = runBlocking {
        val sync = RouteImageSync(context)
        assertEquals(Synced, sync.syncAnimals())
        // Setting dataVersion changes the version the stub reports, so the next sync sees a newer
        // version than the stored one.
        server.dataVersion = "2026-12-15"

        assertEquals(Synced, sync.syncAnimals())
        assertEquals("2026-12-15", sync.routeCache.prefs.getString("animals_version", null))
        // A third call finds the stored version equal to the server's and returns SyncDone.
        assertEquals(SyncDone, sync.syncAnimals())
    }

    @Test
    fun offlineSyncKeepsTheCacheAndMarksTheVersionCheckFailed() = runBlocking {
        val sync = RouteImageSync(context)
        assertEquals(Synced, sync.syncAnimals())
        // This is the raw cached JSON, kept as it was to prove that a failed sync does not
        // overwrite or clear it.
        val cached = sync.routeCache.prefs.getString("animals_data", null)
        server.stop()

        assertTrue(sync.syncAnimals() is ErrorResult2)
        assertEquals(cached, sync.routeCache.prefs.getString("animals_data", null))
        // The stage stays at VERSION_CHECK, the step where the offline sync failed.
        assertEquals(SyncStage.VERSION_CHECK, sync.syncPrefs.getSyncStage())
    }

    @Test
    fun mediaThatFailsIsMarkedForRetryAndTheImagesStayPending() = runBlocking {
        // A server whose data lacks one animal's photo.
        server.stop()
        // The stub's data is copied into the cache directory so that one file can be deleted
        // without touching the shared default data.
        val data = File(context.cacheDir, "backend-data")
        BackendStubServer.defaultDataDir().copyRecursively(data, overwrite = true)
        File(data, "media/api.files-host.example/storage/animals/3/photo2.png").delete()
        // Assigning the new server to the field lets tearDown stop it.
        server = BackendStubServer(context.getString(R.string.backend_base_url), data).start()
        val sync = RouteImageSync(context)
        // The result is not checked here; only the media step's handling of the missing file is
        // under test.
        sync.syncAnimals()

        sync.syncRouteImages()

        // This is animal 3's second image, the one whose file was deleted from the server's copy.
        val url = sync.routeCache.getAnimals()!!.first { it.id == 3 }.images[1].url
        val failed = sync.imageRepository.metadataStore.getImageMetadata(url)!!
        assertEquals(ImageDownloadStatus.ERROR, failed.status)
        // After one failed attempt the metadata records the error with a retryCount of 1.
        assertEquals(1, failed.retryCount)
        // The first image still downloads, so one failed file does not stop the others.
        assertNotNull(sync.imageRepository.getLocalPath(sync.routeCache.getAnimals()!!.first { it.id == 3 }.images[0].url))
        assertTrue(sync.hasPendingImages())
        // The stage stays at IMAGE_DOWNLOAD while images remain pending.
        assertEquals(SyncStage.IMAGE_DOWNLOAD, sync.syncPrefs.getSyncStage())
    }
}
