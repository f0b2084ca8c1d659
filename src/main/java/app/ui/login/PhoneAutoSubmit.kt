/*
 * Calls onPhoneComplete once for each distinct ten-digit phone while not authenticated, passing it
 * with the +7 prefix.
 */
package app.ui.login

import androidx.compose.runtime.MutableState

class PhoneAutoSubmit(
    private val isAuthenticated: Boolean,
    private val onPhoneComplete: (String) -> Unit,
    private val phoneState: MutableState<String>,
    private val lastSentPhone: MutableState<String>,
) {
    suspend operator fun invoke() {
        if (phoneState.value.length == 10 &&
            !isAuthenticated &&
            lastSentPhone.value != phoneState.value
        ) {
            // Saved before the callback, so reruns with the same digits skip sending, even after a
            // digit is deleted and retyped.
            lastSentPhone.value = phoneState.value
            onPhoneComplete("+7" + phoneState.value)
        }
    }
}
