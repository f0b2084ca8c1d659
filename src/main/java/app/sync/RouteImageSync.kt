package app.sync

import android.content.Context
import androidx.core.content.edit
import app.di.ServiceLocator
import app.storage.AppDataStorage
import app.storage.SyncStatusStorage
import coil.Coil
import coil.memory.MemoryCache
import com.renmefen.app.data.api.AnimalApiService
import com.renmefen.app.data.models.ThematicRoute
import java.io.IOException
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteImageSync(context: Context) {

    private val appContext = context.applicationContext
    private val apiService: AnimalApiService = ServiceLocator.animalApi.value
    val routeCache = AppDataStorage(context, 0)
    val imageRepository = AnimalMediaCache(context)
    val syncPrefs = SyncStatusStorage(context)

    /**
     * The startup data check. The server's data version is compared with the one the cache in
     * animal_data_prefs was filled from ("animals_version"); only when they differ, or nothing is
     * cached, are the animals, the thematic routes and the popular list downloaded into the cache.
     * SyncDone: the cache already holds this version; Synced: a new data version was stored.
     * The sync stages of SyncStatusStorage record the outcome: a step that fails clears its flag
     * ("version_checked", then "data_downloaded") and the cache is left as it was.
     */
    suspend fun syncAnimals(): AnimalSyncResult = withContext(Dispatchers.IO) {
        var step = "version_checked"
        try {
            val serverVersion = apiService.getDataVersion().bodyOrThrow().version
            syncPrefs.prefs.edit { putBoolean(step, true) }
            syncPrefs.setCurrentVersion(serverVersion)
            if (serverVersion == routeCache.prefs.getString("animals_version", null) && routeCache.getAnimals() != null) {
                return@withContext SyncDone
            }
            step = "data_downloaded"
            val animals = apiService.getAnimals().bodyOrThrow()
            val routes = apiService.getThematicRoutes().bodyOrThrow()
            val popular = apiService.getPopularAnimals().bodyOrThrow()
            routeCache.prefs.edit {
                putString("animals_data", routeCache.gson.toJson(animals))
                putString("routes_data", routeCache.gson.toJson(routes))
                putString("popular_animals_data", routeCache.gson.toJson(popular))
                putString("animals_version", serverVersion)
            }
            syncPrefs.prefs.edit { putBoolean(step, true) }
            Synced
        } catch (e: Exception) {
            syncPrefs.prefs.edit { putBoolean(step, false) }
            ErrorResult2(e.message ?: e.toString())
        }
    }

    private fun <T> Response<T>.bodyOrThrow(): T = body().takeIf { isSuccessful } ?: throw IOException("HTTP ${code()}")

    /**
     * Returns without work when no routes are stored; the download itself runs on the IO
     * dispatcher.
     */
    suspend fun preloadRouteImages() {
        val routes = routeCache.getAnimals() ?: return
        withContext(Dispatchers.IO) { imageRepository.runAudioDownload(routes) }
    }

    /**
     * "images_downloaded" becomes true and "last_sync_time" is recorded only when the recount
     * finds no missing media. Otherwise the flag is cleared and the previous sync time is kept.
     */
    suspend fun syncRouteImages() {
        val routes = routeCache.getAnimals() ?: return
        withContext(Dispatchers.IO) { imageRepository.downloadAnimals(routes) }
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
        withContext(Dispatchers.IO) { RetryFailedDownloadsJob(imageRepository).retryFailedDownloads() }
    }

    companion object {
        // Drops each route image from the image loader's memory and disk caches.
        fun evictImageCaches(sync: RouteImageSync, routes: List<ThematicRoute>) {
            // An empty list returns before the image loader is looked up.
            if (routes.isEmpty()) return
            val imageLoader = Coil.imageLoader(sync.appContext)
            for (route in routes) {
                val memKey = route.getImageCacheKey()
                // With no memory cache, only the disk cache is evicted.
                imageLoader.memoryCache?.remove(MemoryCache.Key(memKey))
                imageLoader.diskCache?.remove(memKey)
            }
        }
    }
}
