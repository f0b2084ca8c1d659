/*
 * Fetches a single news item by id on the IO dispatcher. It publishes either the item or an error
 * message into two Compose state holders that the caller owns.
 */
package app.news.detail

import androidx.compose.runtime.MutableState
import com.renmefen.app.data.models.NewsItem
import app.sync.NewsByIdLoader
import app.sync.NewsFailure
import app.sync.NewsItemSuccess
import app.sync.NewsRepository
import app.sync.NewsSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NewsItemLoadEffect(
    private val repository: NewsRepository,
    private val newsId: Int,
    private val newsItemState: MutableState<NewsItem?>,
    private val errorState: MutableState<String?>
) {

    suspend operator fun invoke() {
        // Both success variants keep the first item of their list and clear any earlier error, so
        // a later successful load removes a stale message.
        when (
            val result = withContext(Dispatchers.IO) {
                NewsByIdLoader(repository, newsId).load()
            }
        ) {
            is NewsSuccess -> {
                newsItemState.value = result.items.first()
                errorState.value = null
            }
            is NewsItemSuccess -> {
                newsItemState.value = result.items.first()
                errorState.value = null
            }
            is NewsFailure -> {
                // On failure any previously loaded item is left in place; only the error text
                // changes.
                errorState.value = result.message
            }
        }
    }
}
