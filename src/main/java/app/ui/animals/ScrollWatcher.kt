/*
 * Reveals another page of animals each time scrolling brings the last visible item to within six
 * rows of the end. distinctUntilChanged and filter pass only each change to true, so each approach
 * to the end adds exactly one page.
 */
package app.ui.animals

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.renmefen.app.data.models.Animal
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

internal class ScrollWatcher(
    private val listState: LazyListState,
    private val animals: List<Animal>,
    private val visibleCount: MutableIntState,
) {

    suspend fun run() {
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val lastVisibleItem = layoutInfo.visibleItemsInfo.maxOfOrNull { it.index } ?: 0
            lastVisibleItem >= layoutInfo.totalItemsCount - 6
        }
            .distinctUntilChanged()
            .filter { it }
            .collect(PagingCollector(0, animals, visibleCount))
    }
}
