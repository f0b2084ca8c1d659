package app.data

import android.content.Context
import app.sync.RouteImageSync
import com.renmefen.app.data.models.Animal

/**
 * The animals of the cache in animal_data_prefs, held in memory for the screens, and the
 * RouteImageSync that fills that cache and keeps the animals' media.
 */
object AnimalRepository {
    /** Created by the first reload. */
    @Volatile
    var routeImageSync: RouteImageSync? = null
        private set

    @Volatile
    private var animals: List<Animal> = emptyList()

    /** Reads the cached animals again, e.g. after a sync stored a new data version. */
    fun reload(context: Context) {
        val sync = routeImageSync ?: RouteImageSync(context.applicationContext).also { routeImageSync = it }
        animals = sync.routeCache.getAnimals() ?: emptyList()
    }

    fun findById(id: Int): Animal? = animals.firstOrNull { it.id == id }

    fun getAllAnimals(): List<Animal> = animals

    /**
     * The animals of one class (family -> order -> class id), in cache order; 99 (the map search's
     * "Животные" section) lists every animal.
     */
    fun getAnimalsByCategory(classId: Int): List<Animal> =
        if (classId == 99) animals else animals.filter { it.family.order.classInfo.id == classId }
}
