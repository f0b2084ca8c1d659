/*
 * Fetches events off the main thread and writes the outcome into two Compose states. A success or
 * a cached result replaces the event list and clears the error. An error result empties the list
 * and stores its message.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.sync.ErrorResult
import app.sync.EventCache
import app.sync.EventRepository
import app.sync.FetchEventsContinuation
import app.sync.SuccessResult
import com.renmefen.app.data.models.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadEventsEffect(
    repository: EventRepository,
    eventsState: MutableState<List<Event>>,
    errorState: MutableState<String?>
) {
    // FetchEventsContinuation(repository) runs as the block on Dispatchers.IO. Execution then
    // returns to the caller's dispatcher before either state is written.
    val result = withContext(Dispatchers.IO, FetchEventsContinuation(repository))
    when (result) {
        is SuccessResult -> {
            eventsState.value = result.events
            errorState.value = null
        }
        is EventCache -> {
            eventsState.value = result.events
            errorState.value = null
        }
        is ErrorResult -> {
            eventsState.value = emptyList()
            errorState.value = result.message
        }
    }
}
