/*
 * Fetches one news item by id. A successful response with a body is stored and returned as
 * NewsItemSuccess. A failed response, an empty body or any exception falls back to the cached item
 * as NewsSuccess, or to NewsFailure when none is cached.
 */
package app.sync

class NewsByIdLoader(
    private val repository: NewsRepository,
    private val newsId: Int
) {
    suspend fun load(): NewsResult {
        return try {
            val response = repository.api.getNewsById(newsId)
            val item = if (response.isSuccessful) response.body() else null
            if (item != null) {
                repository.store.addNewsItem(item)
                NewsItemSuccess(NewsRepository.toNewsItems(listOf(item)))
            } else {
                repository.findNewsById(newsId)?.let { NewsSuccess(listOf(it)) }
                    ?: NewsFailure("Новость не загружена")
            }
        } catch (e: Exception) {
            repository.findNewsById(newsId)?.let { NewsSuccess(listOf(it)) }
                ?: NewsFailure("Новость не загружена")
        }
    }
}
