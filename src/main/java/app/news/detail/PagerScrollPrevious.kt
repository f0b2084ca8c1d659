/*
 * Suspends while the given pager animates one page back from its current page, for example from
 * page 2 to 1.
 */
package app.news.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal class PagerScrollPrevious(
    private val pagerState: PagerState
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
