/*
 * Waits 400 ms, then requests focus and ignores any exception the request throws.
 */
package app.ui.login

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun RequestFocusEffect(focusRequester: FocusRequester) {
    delay(400)
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        // ignored
    }
}
