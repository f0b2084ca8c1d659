/*
 * Shows the raw field text as a formatted phone number with a fixed "+7 " prefix while the stored
 * value stays unchanged. PhoneOffsetMapping receives both the raw and formatted strings to
 * translate cursor positions between them.
 */
package app.ui.login

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.min

class PhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The text is used as-is with no filtering, so any characters are grouped as if they were
        // digits, and only the first 10 ever appear in the output.
        val digits = text.text

        val result = buildString {
            append("+7 ")

            // Empty input shows only "+7 ".
            if (digits.isNotEmpty()) {
                append("(")
                append(digits.take(n = 3))

                // Each closing separator is added as soon as its group is full, before the next
                // digit arrives: "916" gives "+7 (916) ", "9161" gives "+7 (916) 1", and
                // "9161234567" gives "+7 (916) 123-45-67".
                if (digits.length >= 3) {
                    append(") ")
                }

                if (digits.length > 3) {
                    append(
                        digits.substring(
                            startIndex = 3,
                            endIndex = min(a = 6, b = digits.length)
                        )
                    )
                }

                if (digits.length >= 6) {
                    append("-")
                }

                if (digits.length > 6) {
                    append(
                        digits.substring(
                            startIndex = 6,
                            endIndex = min(a = 8, b = digits.length)
                        )
                    )
                }

                if (digits.length >= 8) {
                    append("-")
                }

                if (digits.length > 8) {
                    append(
                        digits.substring(
                            startIndex = 8,
                            endIndex = min(a = 10, b = digits.length)
                        )
                    )
                }
            }
        }

        return TransformedText(
            text = AnnotatedString(
                text = result
            ),
            offsetMapping = PhoneOffsetMapping(
                rawDigits = digits,
                formatted = result
            )
        )
    }
}
