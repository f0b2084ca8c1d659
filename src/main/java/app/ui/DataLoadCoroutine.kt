/*
 * Runs the animal data sync on Dispatchers.IO and reacts to its result type. Both success outcomes
 * reload AnimalRepository, increment retryCount, sync route images when some are pending, and
 * finally check offline audio guides with the passed flags. The Synced outcome also sets stateJ
 * and purges image files before syncing them again. An ErrorResult2 is only logged and leaves
 * every state untouched.
 */
package app.ui

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.storage.SyncStatusStorage
import app.sync.RouteImageSync
import app.sync.SyncDone
import app.sync.Synced
import app.sync.ErrorResult2
import app.data.AnimalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoadCoroutine(
    private val dataRepository: RouteImageSync,
    private val context: android.content.Context,
    private val retryCount: MutableIntState,
    private val preferences: SyncStatusStorage,
    private val online: androidx.compose.runtime.State<Boolean>,
    private val stateG: MutableState<Boolean>,
    private val stateH: MutableState<Boolean>,
    private val stateI: MutableState<Boolean>,
    private val stateJ: MutableState<Boolean>
) {
    suspend fun run() {
        // Only syncAnimals runs on the IO dispatcher; the branches below resume on the caller's
        // dispatcher.
        when (val dbResult = withContext(Dispatchers.IO) {
            dataRepository.syncAnimals()
        }) {
            is SyncDone -> {
                AnimalRepository.reload(context)
                retryCount.intValue++

                // Проверяем и загружаем изображения
                if (dataRepository.hasPendingImages()) {
                    dataRepository.syncRouteImages()
                } else {
                    Log.d("MainActivity", "Все изображения уже загружены")
                }

                checkOfflineAudioGuides(dataRepository, preferences, online, stateG, stateH, stateI)
            }
            is Synced -> {
                stateJ.value = true
                AnimalRepository.reload(context)
                retryCount.intValue++

                if (dataRepository.hasPendingImages()) {
                    // Очищаем старые файлы и загружаем новые
                    dataRepository.purgeImageFiles()
                    dataRepository.syncRouteImages()
                }

                checkOfflineAudioGuides(dataRepository, preferences, online, stateG, stateH, stateI)
            }
            is ErrorResult2 -> {
                Log.e("MainActivity", "Ошибка проверки версии БД: ${dbResult.message}")
            }
        }
    }
}
