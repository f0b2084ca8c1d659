/*
 * Animates the pager one page forward from its current page, and suspends, so it needs a
 * coroutine.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState

private suspend fun ScrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
