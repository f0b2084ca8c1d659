/*
 * Selects the animals whose stored location lies within a fixed radius of a given point and
 * returns them nearest first. Each animal is looked up by id, converted to a map point and
 * measured with Location.distanceBetween; animals with no stored location or no point are dropped.
 */
package app.ui.animals

import android.location.Location
import app.data.AnimalRepository
import app.map.toMapPoint
import com.renmefen.app.data.models.Animal

internal class NearbyAnimalsFilter(
    private val animals: List<Animal>,
    private val location: Location,
) {

    fun filter(): List<Animal> {
        return animals
            .mapNotNull { animal ->
                val animalLocation = AnimalRepository.findById(animal.id) ?: return@mapNotNull null
                val point = animalLocation.toMapPoint() ?: return@mapNotNull null
                // distanceBetween writes the distance in metres into the first element of this
                // array.
                val results = FloatArray(1)
                Location.distanceBetween(
                    location.latitude,
                    location.longitude,
                    point.latitude,
                    point.longitude,
                    results,
                )
                val distance = results[0]
                // Only animals within 75 metres count as nearby.
                if (distance <= 75f) {
                    // Pairing each animal with its distance lets the list be sorted and then
                    // mapped back to animals; for example, 40 m sorts before 70 m.
                    animal to distance
                } else {
                    null
                }
            }
            .sortedBy { it.second }
            .map { it.first }
    }
}
