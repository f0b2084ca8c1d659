/*
 * Loads one event by id on the IO dispatcher and writes it into a Compose state holder. The class
 * is built with the id, repository and state, then invoked as a suspend function.
 */
package app.news.detail

import androidx.compose.runtime.MutableState
import com.renmefen.app.data.models.Event
import app.sync.ErrorResult
import app.sync.EventCache
import app.sync.EventRepository
import app.sync.GetEventByIdContinuation
import app.sync.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EventLoadEffect(
    private val eventId: Int?,
    private val eventRepository: EventRepository,
    private val eventState: MutableState<Event?>
) {

    suspend operator fun invoke() {
        // A null id ends the call before any load, so eventState keeps whatever it held.
        val targetEventId = eventId ?: return
        // Success and cache results both publish only the first event of their list. An error
        // result changes nothing, so the earlier value stays in eventState.
        when (
            val result = withContext(Dispatchers.IO) {
                GetEventByIdContinuation(
                    repository = eventRepository,
                    ids = targetEventId
                )()
            }
        ) {
            is SuccessResult -> eventState.value = result.events.first()
            is EventCache -> eventState.value = result.events.first()
            is ErrorResult -> Unit
        }
    }
}
