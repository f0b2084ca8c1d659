package app.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the events as a coroutine block: withContext(Dispatchers.IO, FetchEventsContinuation(repository)).
 */
class FetchEventsContinuation(private val repository: EventRepository) : suspend (CoroutineScope) -> CacheState {
    override suspend fun invoke(scope: CoroutineScope): CacheState = repository.fetchEvents()
}
