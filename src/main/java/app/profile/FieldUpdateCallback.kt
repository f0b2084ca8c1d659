/*
 * Writes a field's new input into valueState and then adjusts flagState. caseIndex picks one of
 * eight behaviours: cases 0 to 5 take text, case 6 takes a Boolean, and any other index takes a
 * FocusState. Input of the wrong type throws ClassCastException.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.ui.login.isAllowedDomain

class FieldUpdateCallback(
    private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (caseIndex) {
            0, 1, 2 -> {
                val text = input as String
                valueState.value = text
                // The flag is cleared only when it is set, so a null flag is not written again.
                if (flagState.value != null) flagState.value = null
            }
            3 -> {
                val text = input as String
                valueState.value = text
                flagState.value = true
            }
            4 -> {
                val text = input as String
                valueState.value = text
                flagState.value = false
            }
            5 -> {
                val text = input as String
                valueState.value = text
                // The flag is true exactly when isAllowedDomain returns false for the new text.
                flagState.value = !text.isAllowedDomain()
            }
            6 -> {
                valueState.value = input as Boolean
                flagState.value = false
            }
            else -> {
                val state = input as FocusState
                val focused = state.isFocused
                valueState.value = focused
                // Losing focus clears the flag, while gaining focus leaves it unchanged.
                if (!state.isFocused) flagState.value = null
            }
        }
    }
}
