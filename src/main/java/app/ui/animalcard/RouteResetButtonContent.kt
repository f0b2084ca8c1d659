/*
 * Supplies a reset-route button's content: one medium-weight bodySmall label "Сбросить маршрут" in
 * AppColors.primary, not white like the other button contents in this package.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors

object RouteResetButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Сбросить маршрут",
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
            color = AppColors.primary
        )
    }
}
