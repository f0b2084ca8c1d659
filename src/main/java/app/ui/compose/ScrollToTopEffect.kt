/*
 * Jumps to offset 0 without animation when shouldScroll is true, then calls onScrolled.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState

suspend fun ScrollToTopEffect(shouldScroll: Boolean, scrollState: ScrollState, onScrolled: () -> Unit) {
    if (shouldScroll) {
        scrollState.scrollTo(0)
        onScrolled()
    }
}
