/*
 * Sets a state to true once at least 5000 ms have passed since startTime, unless skipDelay leaves
 * it untouched.
 */
package app.splash.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
private fun TimedShowEffect(
    skipDelay: Boolean,
    startTime: Long,
    state: MutableState<Boolean>,
) {
    LaunchedEffect(Unit) {
        if (skipDelay) return@LaunchedEffect

        val elapsed = System.currentTimeMillis() - startTime
        // E.g. startTime 3200 ms ago waits 1800 ms; anything past 5000 ms clamps to zero and sets
        // immediately.
        val remaining = (5000L - elapsed).coerceAtLeast(0L)
        if (remaining > 0L) delay(remaining)
        state.value = true
    }
}
