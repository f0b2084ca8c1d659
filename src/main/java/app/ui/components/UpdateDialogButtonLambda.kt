/*
 * Provides button content that draws the white, semibold label "Перейти к обновлению" at subtitle
 * size; being RowScope-typed, it fits any Row-based slot, such as a Material3 Button's content.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts

val UpdateDialogButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Перейти к обновлению",
        color = AppColors.white,
        fontSize = AppDimensions.TextSize.subtitle,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.main
    )
}
