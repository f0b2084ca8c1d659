package app.sync

/**
 * Состояние с закэшированным списком событий.
 */
data class Cache(val events: List<Any>) : CacheState()
