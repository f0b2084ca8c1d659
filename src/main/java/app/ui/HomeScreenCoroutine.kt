/*
 * Drives home-screen start-up through three checks, each made only while route is "home". A
 * pending class id is consumed once and leads to the "animals" destination. hasLoadedHome and
 * syncStarted act as one-shot flags, so the version check and the data sync are each launched at
 * most once, both in scope without run() waiting for them. The sync needs hasLoadedHome, which the
 * second check sets, so on the first home pass all three steps can happen in one call.
 */
package app.ui

import androidx.navigation.NavController
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.storage.SyncStatusStorage
import app.sync.AppUpdateChecker
import app.sync.RouteImageSync
import app.data.AnimalRepository
import com.renmefen.app.data.remote.VersionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Суспендящие задачи домашнего экрана.
 */
class HomeScreenCoroutine(
    private val route: String?,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val dataRepository: RouteImageSync,
    private val context: Context,
    private val pendingClassId: MutableState<Int?>,
    private val selectedClassId: MutableState<Int?>,
    private val hasLoadedHome: MutableState<Boolean>,
    private val updateChecker: AppUpdateChecker,
    private val versionState: MutableState<VersionResponse?>,
    private val readyState: MutableState<Boolean>,
    private val syncStarted: MutableState<Boolean>,
    private val syncFailed: MutableState<Boolean>,
    private val retryCount: MutableIntState,
    private val pendingImages: MutableState<Boolean>,
    private val preferences: SyncStatusStorage,
    private val online: androidx.compose.runtime.State<Boolean>,
    private val stateH: MutableState<Boolean>,
    private val stateI: MutableState<Boolean>,
    private val stateJ: MutableState<Boolean>
) {
    suspend fun run() {
        if (route == "home" && pendingClassId.value != null) {
            val id = pendingClassId.value
            // Cleared before navigating, so a later run with the same route does not navigate
            // again.
            pendingClassId.value = null
            selectedClassId.value = id
            navController.navigate("animals") {
                launchSingleTop = true
            }
        }

        if (route == "home" && !hasLoadedHome.value) {
            hasLoadedHome.value = true

            scope.launch {
                VersionCheckCoroutine(updateChecker, versionState, readyState).run()
            }
        }

        if (route == "home" && !syncStarted.value && hasLoadedHome.value) {
            // Set even when the cache check fails, so this method never retries after syncFailed
            // is raised.
            syncStarted.value = true
            val repository = dataRepository.routeCache
            val localVersion = repository.prefs.getString("animals_version", null)
            // A cache counts only if a stored "animals_version" and a non-null getAnimals() both
            // exist; otherwise DataLoadCoroutine is never started from here.
            val hasCache = localVersion != null && repository.getAnimals() != null
            if (hasCache) {
                AnimalRepository.reload(context)
                retryCount.intValue++
                val hasImages = dataRepository.hasPendingImages()
                // Only ever set to true here; the same state is passed on as DataLoadCoroutine's
                // stateG.
                if (hasImages) pendingImages.value = true
                scope.launch {
                    DataLoadCoroutine(
                        dataRepository,
                        context,
                        retryCount,
                        preferences,
                        online,
                        pendingImages,
                        stateH,
                        stateI,
                        stateJ
                    ).run()
                }
            } else {
                syncFailed.value = true
            }
        }
    }
}
