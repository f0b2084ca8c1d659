/*
 * Tracks drags that start within 150 dp of the left edge and, once they prove mostly horizontal
 * and rightward, feeds each step into offset. On release, an offset past 100 dp animates to the
 * full width and then calls onSwipeBack, while a shorter one springs back to zero. Offset changes
 * run in scope rather than in the pointer coroutine.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

suspend fun SwipeBackGesture(
    pointerScope: PointerInputScope,
    density: Density,
    offset: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    onSwipeBack: () -> Unit,
) = with(pointerScope) {
    val threshold = with(density) { 150.dp.toPx() }
    val settleAt = with(density) { 100.dp.toPx() }

    awaitEachGesture {
        // With requireUnconsumed set to false, the swipe can start even when a child has already
        // consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        var accumulated = Offset.Zero
        var startPos = down.position
        var isHorizontal: Boolean? = null
        var count = 0
        val width = size.width

        // Only gestures starting near the left edge are tracked
        if (down.position.x > threshold) return@awaitEachGesture

        while (true) {
            val event = awaitPointerEvent()
            event.changes.forEach { change ->
                val current = change.position
                // The delta is per change, since startPos moves to the latest position after each
                // one.
                val delta = current - startPos

                accumulated += delta
                count++

                // Decide the direction once a few moves have been seen
                if (isHorizontal == null && count > 2) {
                    // The direction is fixed on the third change and needs x travel above 1.5
                    // times y travel. For example, x 30 and y 15 is horizontal, but x 20 and y 15
                    // is not.
                    isHorizontal = abs(accumulated.x) > abs(accumulated.y) * 1.5f
                }

                if (isHorizontal == true && accumulated.x > 0) {
                    // The offset is clamped at zero, so from 10 a step of -25 gives 0.
                    scope.launch { offset.snapTo((offset.value + delta.x).coerceAtLeast(0f)) }
                    change.consume()
                }
                startPos = current
            }

            if (!event.changes.any { it.pressed }) break
        }

        if (isHorizontal == true) {
            if (offset.value > settleAt) {
                scope.launch {
                    offset.animateTo(width.toFloat(), tween(300))
                    onSwipeBack()
                }
            } else {
                scope.launch { offset.animateTo(0f, tween(200)) }
            }
        } else if (offset.value > 0f) {
            // A drag that never became horizontal drops any leftover offset at once.
            scope.launch { offset.snapTo(0f) }
        }
    }
}
