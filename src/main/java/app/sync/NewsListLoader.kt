/*
 * Fetches the full news list, sorts it by descending id, saves it and returns NewsItemSuccess. A
 * successful but empty body is still saved and returned. On an HTTP error or an exception, the
 * sorted cached list comes back as NewsSuccess, or NewsFailure when the cache is empty.
 */
package app.sync

class NewsListLoader(private val repository: NewsRepository) {
    suspend fun load(): NewsResult {
        return try {
            val response = repository.api.getNews()
            if (response.isSuccessful) {
                val items = repository.sortNews(response.body().orEmpty())
                repository.store.saveNews(items)
                NewsItemSuccess(NewsRepository.toNewsItems(items))
            } else {
                val cached = NewsRepository.toNewsItems(repository.sortNews(repository.store.getNews()))
                if (cached.isNotEmpty()) NewsSuccess(cached)
                else NewsFailure("Новости не загружены")
            }
        } catch (e: Exception) {
            val cached = NewsRepository.toNewsItems(repository.sortNews(repository.store.getNews()))
            if (cached.isNotEmpty()) NewsSuccess(cached)
            else NewsFailure("Новости не загружены")
        }
    }
}
