/*
 * Forwards an animal to the wrapped action only when enabled is true; otherwise the call is
 * dropped.
 */
package app.ui.routes

import com.renmefen.app.data.models.Animal

class AnimalActionGuard(
    val enabled: Boolean,
    val action: (Animal) -> Unit
) : (Animal) -> Unit {
    override fun invoke(animal: Animal) {
        if (enabled) {
            action(animal)
        }
    }
}
