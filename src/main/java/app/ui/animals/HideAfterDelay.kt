/*
 * Waits two seconds, then hides by setting visibleState to false; cancelling during the wait
 * leaves it unchanged.
 */
package app.ui.animals

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun HideAfterDelay(visibleState: MutableState<Boolean>) {
    delay(2000)
    visibleState.value = false
}
