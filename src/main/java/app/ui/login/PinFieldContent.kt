/*
 * Draws a four-box PIN display from the current code string, with one PinDigitBox per position,
 * evenly spaced and centred in a row.
 */
package app.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppDimensions

internal class PinFieldContent(
    private val code: String,
    private val enabled: Boolean
) {
    // The text field itself is not drawn; only the digit boxes are shown.
    @Composable
    fun Content(innerTextField: @Composable () -> Unit) {
        // AppDimensions.adaptiveDp picks the gap between boxes from these six candidate sizes.
        val pinDigitSpacing = AppDimensions.adaptiveDp(8.dp, 12.dp, 16.dp, 20.dp, 8.dp, 24.dp)
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                pinDigitSpacing,
                Alignment.CenterHorizontally
            )
        ) {
            // Positions past the end of code get an empty digit, so a code of two characters shows
            // two filled boxes and two empty ones.
            repeat(4) { index ->
                val digit = code.getOrNull(index)?.toString() ?: ""
                // Focus marks the next empty box, and once all four are filled it stays on the
                // last. For example, "12" focuses index 2 and "1234" focuses index 3. A disabled
                // field shows no focus.
                val focused = enabled && (
                    index == code.length ||
                        (code.length == 4 && index == 3)
                    )
                CodeInputComposables.PinDigitBox(
                    digit,
                    focused,
                    digit.isNotEmpty(),
                    enabled
                )
            }
        }
    }
}
