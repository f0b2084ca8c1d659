package app.sync

/**
 * Looks one event up by id, fresh or from the cache (EventRepository.getEventById).
 */
class GetEventByIdContinuation(private val repository: EventRepository, private val ids: Int) {
    suspend operator fun invoke(): CacheState = repository.getEventById(ids)
}
