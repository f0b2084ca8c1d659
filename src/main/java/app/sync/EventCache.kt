package app.sync

import com.renmefen.app.data.models.Event

/**
 * Состояние с закэшированным списком событий.
 */
data class EventCache(val events: List<Event>) : CacheState() {
    override fun toString(): String = "Cache(events=$events)"
}
