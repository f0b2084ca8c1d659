/*
 * Animates the pager one page back from its current page, and suspends, so it needs a coroutine.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState

private suspend fun ScrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
