/*
 * Once in composition, waits 900 ms and then sets the given state to false.
 */
package app.splash.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
private fun DelayedResetEffect(state: MutableState<Boolean>) {
    // The Unit key runs this only once per composition entry.
    LaunchedEffect(Unit) {
        delay(900L)
        state.value = false
    }
}
