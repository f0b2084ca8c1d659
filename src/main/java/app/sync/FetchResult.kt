package app.sync

/**
 * Outcome of a media download (AnimalMediaCache.downloadAndStore): on success data is the local
 * path, else error says why.
 */
data class FetchResult<T>(val success: Boolean, val data: T?, val error: String?)
