package app.sync

/**
 * Result of loading news: NewsItemSuccess (fresh from the server), NewsSuccess (from the store
 * when the server could not be reached) or NewsFailure.
 */
sealed class NewsResult
