/*
 * Chooses one of two fixed button labels using an integer mode. Callers use the two shared
 * instances, TEXT_BUTTON (mode 0) and OUTLINED_BUTTON (mode 1).
 */
package app.map.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.renmefen.app.AppColors
import app.ui.AppFonts

internal class StaticMapInfoCardLambda(mode: Int) {
    companion object {
        @JvmField val TEXT_BUTTON = StaticMapInfoCardLambda(0)
        @JvmField val OUTLINED_BUTTON = StaticMapInfoCardLambda(1)
    }
    val mode: Int = mode

    @Composable
    operator fun RowScope.invoke() {
        // Only mode 0 produces the primary-coloured label. Any other value, including a negative
        // one, produces the outline-coloured label of at most two lines.
        when (mode) {
        0 -> Text(
            text = "\u0422\u043E\u043B\u044C\u043A\u043E",
            fontFamily = AppFonts.fontFamily,
            color = AppColors.primary,
        )
        else -> Text(
            text = "\u0421\u043C\u043E\u0442\u0440\u0435\u0442\u044C \u043C\u0435\u043D\u044E",
            style = MaterialTheme.typography.labelSmall,
            color = AppColors.outline,
            lineHeight = MaterialTheme.typography.labelSmall.fontSize,
            maxLines = 2,
        )
        }
    }
}
