/*
 * Eases a positive offset back to zero after a 100 ms pause, unless it is already zero or
 * animating.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun DelayedReset(offset: Animatable<Float, AnimationVector1D>) {
    if (offset.value <= 0 || offset.isRunning) return
    // The checks repeat after the pause because the offset may have changed meanwhile.
    delay(100)
    if (offset.value > 0 && !offset.isRunning) offset.animateTo(0f, tween(200))
}
