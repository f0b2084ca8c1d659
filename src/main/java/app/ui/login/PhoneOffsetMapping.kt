package app.ui.login

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.min

/**
 * Cursor positions between the raw digits and the "+7 (XXX) XXX-XX-XX" text that
 * PhoneVisualTransformation draws for them. Digit i sits after "+7 (" and the separators before
 * its group: "9161234567" puts digit 0 at 4, digit 3 at 9, digit 6 at 13 and digit 8 at 16.
 */
class PhoneOffsetMapping(
    private val rawDigits: String,
    private val formatted: String
) : OffsetMapping {
    // Only the first ten digits are drawn.
    private val shown = min(rawDigits.length, 10)

    private fun position(index: Int): Int = index + when {
        index < 3 -> 4
        index < 6 -> 6
        index < 8 -> 7
        else -> 8
    }

    override fun originalToTransformed(offset: Int): Int =
        if (offset < shown) position(offset) else formatted.length

    override fun transformedToOriginal(offset: Int): Int =
        (0 until shown).count { position(it) < offset }
}
