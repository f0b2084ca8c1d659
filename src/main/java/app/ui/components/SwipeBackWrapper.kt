/*
 * Wraps content in a Box with the swipeBackGesture modifier, passing a lambda that is rebuilt only
 * when onSwipeBack changes.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.routes.swipeBackGesture

@Composable
fun SwipeBackWrapper(
    onSwipeBack: () -> Unit,
    content : @Composable () -> Unit
) {
    val onBack: () -> Unit = remember(onSwipeBack) { { onSwipeBack() } }
    Box(Modifier.swipeBackGesture(onBack)) {
        content()
    }
}
