/*
 * Holds a reusable composable that renders the bold white label "Понятно" in the main font; its
 * RowScope receiver lets it serve as the content slot of a Material3 Button.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts

val InDevelopmentDialogButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Понятно",
        color = AppColors.white,
        fontSize = AppDimensions.TextSize.subtitle,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.main
    )
}
