/*
 * Loads the news list off the main thread and writes the outcome into two Compose states. Both
 * success result types store their items and clear the error. A failure clears the list and stores
 * its message.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.sync.NewsFailure
import app.sync.NewsItemSuccess
import app.sync.NewsListLoader
import app.sync.NewsRepository
import app.sync.NewsSuccess
import com.renmefen.app.data.models.NewsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeStateLoader(
    source: NewsRepository,
    dataState: MutableState<List<NewsItem>>,
    errorState: MutableState<String?>
) {
    // Only the load runs on the IO dispatcher. The state writes below happen after it returns, on
    // the caller's dispatcher.
    when (val result = withContext(Dispatchers.IO) { NewsListLoader(source).load() }) {
        is NewsItemSuccess -> {
            dataState.value = result.items
            errorState.value = null
        }
        is NewsSuccess -> {
            dataState.value = result.items
            errorState.value = null
        }
        is NewsFailure -> {
            dataState.value = emptyList()
            errorState.value = result.message
        }
    }
}
