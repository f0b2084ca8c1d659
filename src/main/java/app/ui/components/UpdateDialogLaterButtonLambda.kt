/*
 * Provides a RowScope label for "Позже" at medium weight; no color is set, so the Text takes its
 * color from the surrounding content color.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppDimensions
import app.ui.AppFonts

val UpdateDialogLaterButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Позже",
        fontSize = AppDimensions.TextSize.subtitle,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.main
    )
}
