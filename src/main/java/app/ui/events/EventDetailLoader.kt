/*
 * Fetches one event by id off the main thread and writes the outcome into two Compose states the
 * caller observes, suspending until the lookup finishes.
 */
package app.ui.events

import androidx.compose.runtime.MutableState
import app.sync.EventCache
import app.sync.ErrorResult
import app.sync.EventRepository
import app.sync.SuccessResult
import com.renmefen.app.data.models.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EventDetailLoader(
    repository: EventRepository,
    eventId: Int,
    eventState: MutableState<Event?>,
    errorState: MutableState<String?>
) {
    // Only the repository call runs on the IO dispatcher; the state writes below happen back in
    // the caller's context.
    when (val result = withContext(Dispatchers.IO) { repository.getEventById(eventId) }) {
        is SuccessResult -> {
            // first() throws if the returned list is empty, and any further events are ignored.
            eventState.value = result.events.first()
            errorState.value = null
        }

        is EventCache -> {
            eventState.value = result.events.first()
            errorState.value = null
        }

        is ErrorResult -> {
            // eventState is left untouched, so an event loaded earlier stays set alongside the
            // message.
            errorState.value = result.message
        }
    }
}
