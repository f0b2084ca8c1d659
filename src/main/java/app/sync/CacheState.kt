package app.sync

/**
 * Result of loading events: SuccessResult (fresh from the server), EventCache (from the cache
 * when the server could not be reached) or ErrorResult.
 */
sealed class CacheState
