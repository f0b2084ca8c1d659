/*
 * Turns an untyped value into a typed callback argument, chosen by kind; a value of the wrong
 * runtime type throws ClassCastException before the callback runs.
 */
package app.navigation

import android.location.Location
import app.analytics.Analytics
import com.renmefen.app.data.models.Animal

// kind 0: animal -> its id, 1: logged animal id, 2: digits of the input, else: location
class CallbackAdapter<T>(
    private val callback: (T) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> callback((value as Animal).id as T)
            1 -> {
                val animalId = value as Int
                // Logged before the callback, so the event is recorded even if the callback
                // throws.
                Analytics.logEvent(
                    screenName = "camera",
                    eventName = "open_animal_from_qr",
                    params = mapOf("animal_id" to animalId)
                )
                callback(animalId as T)
            }
            2 -> {
                val newValue = value as String
                val extractedDigits = newValue.filter { it.isDigit() }
                // Example: "12a-345" filters to "12345", and take(4) gives "1234"; shorter input
                // passes whole.
                val limitedDigits = extractedDigits.take(4)
                callback(limitedDigits as T)
            }

            else -> callback(value as Location as T)
        }
    }
}
