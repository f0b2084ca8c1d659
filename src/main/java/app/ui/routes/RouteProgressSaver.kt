package app.ui.routes

import androidx.compose.runtime.MutableState
import app.storage.RouteProgressStorage
import app.data.AnimalRepository
import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.RouteProgress
import com.renmefen.app.data.models.ThematicRoute

/**
 * Создаёт колбэк для сохранения прогресса маршрута.
 *
 * При вызове:
 * 1. Находит RouteProgress по [routeId] или создаёт новый, если не существует.
 * 2. Добавляет [animal.id] в completedAnimalIds (если ещё нет).
 * 3. Увеличивает currentAnimalIndex на 1.
 * 4. Проверяет завершён ли маршрут: completedAnimalIds.size >= route.animalsId.size.
 * 5. Сохраняет прогресс в SharedPreferences: отдельно и в общей карте прогресса.
 * 6. Очищает маршрут: isNavigating = false, navigator.clear(), isSearching = false.
 * 7. Вызывает onComplete().
 */
class RouteProgressSaver(
    private val routeId: Int,
    private val progressStore: RouteProgressStorage,
    private val animal: Animal,
    private val onComplete: () -> Unit,
    private val isNavigating: MutableState<Boolean>,
    private val navigator: RouteNavigator,
    private val isSearching: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val currentProgress = progressStore.getRouteProgress(routeId) ?: RouteProgress(routeId = routeId)
        val animalId = animal.id
        // Calling this again for the same animal does not add a duplicate id, but
        // currentAnimalIndex still grows by one each time.
        val completedIds = if (animalId !in currentProgress.completedAnimalIds) {
            currentProgress.completedAnimalIds + animalId
        } else {
            currentProgress.completedAnimalIds
        }
        
        // Получаем маршрут для определения количества точек
        val cachedRoutes: List<ThematicRoute> =
            AnimalRepository.routeImageSync?.routeCache?.getRoutes() ?: emptyList()
        val route = cachedRoutes.find { it.id == routeId }
        // If the route is missing from the cache, this falls back to 1, so one completed animal
        // marks it complete. With 3 animals in animalsId, the route completes only when the third
        // id is added.
        val totalPoints = route?.animalsId?.size ?: 1
        
        val newProgress = currentProgress.copy(
            completedAnimalIds = completedIds,
            currentAnimalIndex = currentProgress.currentAnimalIndex + 1,
            isCompleted = completedIds.size >= totalPoints,
            lastUpdated = System.currentTimeMillis()
        )
        
        val gson = progressStore.gson
        val prefs = progressStore.prefs
        val progressJson = gson.toJson(newProgress)
        // Progress is written under a per-route key, for example "route_progress_7", and also into
        // the shared map. These are two separate asynchronous apply() edits.
        prefs.edit().putString("route_progress_" + newProgress.routeId, progressJson).apply()
        // The shared map is read back first so that other routes' entries survive the overwrite.
        val allProgress = progressStore.getAllRouteProgress().toMutableMap()
        allProgress[newProgress.routeId.toString()] = newProgress
        prefs.edit().putString("all_route_progress", gson.toJson(allProgress)).apply()
        
        // Navigation is cleared before onComplete runs, so the callback sees IDLE state.
        isNavigating.value = false
        navigator.clear()
        isSearching.value = false
        
        onComplete()
    }
}
