package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.compose.util.Action
import app.ui.routes.RouteSwipeContent

@Composable
fun SwipeBackWrapper(
    onSwipeBack: Action,
    content : @Composable () -> Unit
) {
    // Keyed on onSwipeBack, so the wrapping lambda is rebuilt only when a different callback is
    // passed.
    val onBack: Action = remember(onSwipeBack) { { onSwipeBack() } }
    Box(Modifier.composed { app.ui.routes.RouteSwipeContent() }) {
        content()
    }
}
