/*
 * Fetches events off the main thread and writes the outcome into two Compose states owned by the
 * caller, so any composable reading them recomposes.
 */
package app.ui.events

import androidx.compose.runtime.MutableState
import app.sync.ErrorResult
import app.sync.EventCache
import app.sync.SuccessResult
import app.sync.EventRepository
import com.renmefen.app.data.models.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the events into [events]; on failure the list is cleared and the message is kept in [errorMessage].
 */
suspend fun loadEvents(
    repository: EventRepository,
    events: MutableState<List<Event>>,
    errorMessage: MutableState<String?>,
) {
    // Must run in a coroutine, such as a LaunchedEffect; the state writes happen on the caller's
    // context after withContext returns.
    when (
        val result = withContext(Dispatchers.IO) {
            repository.fetchEvents()
        }
    ) {
        is SuccessResult -> {
            events.value = result.events
            errorMessage.value = null
        }
        is EventCache -> {
            events.value = result.events
            errorMessage.value = null
        }
        is ErrorResult -> {
            events.value = emptyList()
            errorMessage.value = result.message
        }
    }
}
