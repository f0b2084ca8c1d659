/*
 * Runs the news list load on the IO dispatcher and then writes the result into two Compose states
 * back on the caller's context. The state writes therefore happen after the background work
 * finishes.
 */
package app.news.detail

import androidx.compose.runtime.MutableState
import app.sync.NewsFailure
import app.sync.NewsItemSuccess
import app.sync.NewsListLoader
import app.sync.NewsRepository
import app.sync.NewsSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Завантажує новини з [NewsRepository] у фоновому потоці; за помилки очищує список і записує повідомлення.
 */
class NewsLoadCoroutine(
    private val loader: NewsRepository,
    private val state: MutableState<Any>,
    private val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            NewsListLoader(loader).load()
        }
        // Both success kinds write their items and clear the error. A failure stores an empty
        // list, so stale items do not stay visible next to the message.
        when (result) {
            is NewsSuccess -> {
                state.value = result.items
                errorState.value = null
            }
            is NewsItemSuccess -> {
                state.value = result.items
                errorState.value = null
            }
            is NewsFailure -> {
                state.value = emptyList<Any>()
                errorState.value = result.message
            }
        }
    }
}
