package app.sync

import android.content.Context
import androidx.core.content.edit
import app.di.ServiceLocator
import app.storage.AppDataStorage
import app.storage.SyncStatusStorage
import coil.memory.MemoryCache
import com.renmefen.app.data.api.AnimalApiService
import com.renmefen.app.data.models.ThematicRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteImageSync(context: Context) {

    private val appContext = context.applicationContext
    private val apiService: AnimalApiService = ServiceLocator.animalApi.value
    private val routeCache = AppDataStorage(context, 0)
    private val imageRepository = ImageDownloadManager(context)
    private val syncPrefs = SyncStatusStorage(context)

    /**
     * Returns without work when no routes are stored; the download itself runs on the IO
     * dispatcher.
     */
    suspend fun preloadRouteImages() {
        val routes = routeCache.getAnimals() ?: return
        withContext(Dispatchers.IO, AudioDownloadTask(imageRepository, routes, null))
    }

    /**
     * "images_downloaded" becomes true and "last_sync_time" is recorded only when the recount
     * finds no missing media. Otherwise the flag is cleared and the previous sync time is kept.
     */
    suspend fun syncRouteImages() {
        val routes = routeCache.getAnimals() ?: return
        routes.size
        withContext(Dispatchers.IO, ImageDownloadContinuation(imageRepository, routes, null))
        val stillMissing = imageRepository.countMissingMedia(routes)
        if (stillMissing == 0) {
            syncPrefs.prefs.edit { putBoolean("images_downloaded", true) }
            val completedAt = System.currentTimeMillis()
            syncPrefs.prefs.edit { putLong("last_sync_time", completedAt) }
        } else {
            syncPrefs.prefs.edit { putBoolean("images_downloaded", false) }
        }
    }

    /**
     * Returns false when no routes are stored. The count runs on the calling thread, not on the IO
     * dispatcher.
     */
    fun hasPendingImages(): Boolean {
        val routes = routeCache.getAnimals() ?: return false
        return imageRepository.countMissingMedia(routes) > 0
    }

    suspend fun purgeImageFiles() {
        withContext(Dispatchers.IO, RetryFailedDownloadsJob(imageRepository, null))
    }

    companion object {
        // Drops each route image from the image loader's memory and disk caches.
        @Suppress("UNCHECKED_CAST")
        fun evictImageCaches(sync: RouteImageSync, routes: List<ThematicRoute>) {
            // An empty list returns before the image loader is looked up.
            if (routes.isEmpty()) return
            val app = sync.appContext
            val imageLoader = j2.a_2.a(app)
            for (route in routes) {
                val memKey = route.imageCacheKey
                // With no memory cache, only the disk cache is evicted.
                val memoryCache = imageLoader.b.value as s2.b_2?
                if (memoryCache != null) {
                    val key = MemoryCache.Key(memKey)
                    memoryCache.a.r(key)
                    val weakCache = memoryCache.b
                    // Removal happens under the same lock other users of this map take, so it
                    // cannot interleave with their reads or writes.
                    synchronized(weakCache) {
                        (weakCache.c as LinkedHashMap<MemoryCache.Key, Any?>).remove(key)
                    }
                }
                val diskCache = imageLoader.c.value as m2.i?
                if (diskCache != null) {
                    val lruCache = diskCache.b
                    // Disk entries are stored under the SHA-256 hex of the key.
                    val entryKey = h3.e_2.r(memKey).c("SHA-256").e()
                    // Every step below holds one lock, so the entry found under entryKey is the
                    // one removed.
                    synchronized(lruCache) {
                        lruCache.b()
                        m2.f_2.I(entryKey)
                        lruCache.q()
                        val entry = lruCache.f[entryKey] as m2.b_2?
                        if (entry != null) {
                            lruCache.C(entry)
                            if (lruCache.h <= lruCache.b) {
                                lruCache.n = false
                            }
                        }
                    }
                }
            }
        }
    }
}
