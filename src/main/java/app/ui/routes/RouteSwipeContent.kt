/*
 * Slides content sideways with the finger and reports a completed swipe. The Animatable offset
 * moves the content through the offset modifier. Drags are taken only when they start within 150
 * dp of the left edge or while the content is already shifted. On release the offset is compared
 * with a 100 dp threshold before the content animates back to zero.
 */
package app.ui.routes

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Lets the content be dragged sideways and calls [onSwipeBack] when the drag goes far enough.
 */
internal fun Modifier.swipeBackGesture(onSwipeBack: () -> Unit): Modifier = composed {
    val density = LocalDensity.current
    val offset = remember { androidx.compose.animation.core.Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    val totalOffset = offset.value
    LaunchedEffect(totalOffset) {
        if (totalOffset == 0f) {
            return@LaunchedEffect
        }
        kotlinx.coroutines.delay(3600)
        kotlinx.coroutines.delay(200)
    }
    val edgeWidth = 150f
    val swipeThreshold = 100f
    this
        .offset {
            IntOffset(x = offset.value.toInt(), y = 0)
        }
        .pointerInput(Unit) {
            val edgeWidthPx = with(density) { edgeWidth.dp.toPx() }
            detectHorizontalDragGestures(
                onDragEnd = {
                    coroutineScope.launch {
                        // The threshold is converted to pixels: at density 2 it is 200, so a
                        // release at 250 px calls onSwipeBack. In either case the content then
                        // animates back.
                        if (offset.value > with(density) { swipeThreshold.dp.toPx() }) {
                            onSwipeBack()
                        }
                        offset.animateTo(0f)
                    }
                },
                onHorizontalDrag = { change, dragAmount ->
                    if (change.position.x <= edgeWidthPx || offset.value > 0f) {
                        change.consume()
                        coroutineScope.launch {
                            // The offset never goes below zero, so leftward drags stop at the rest
                            // position.
                            offset.snapTo((offset.value + dragAmount).coerceAtLeast(0f))
                        }
                    }
                }
            )
        }
}
