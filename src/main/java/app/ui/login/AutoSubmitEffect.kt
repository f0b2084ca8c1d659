/*
 * Submits a complete four-character code once while not loading, recording it first so an
 * unchanged code is never resubmitted.
 */
package app.ui.login

import androidx.compose.runtime.MutableState

internal suspend fun AutoSubmitEffect(
    code: MutableState<String>,
    isLoading: Boolean,
    onCompleted: (String) -> Unit,
    lastSubmitted: MutableState<String>
) {
    if (code.value.length == 4 && !isLoading && code.value != lastSubmitted.value) {
        lastSubmitted.value = code.value
        onCompleted(code.value)
    }
}
