/*
 * Supplies a confirm button's content: invoked on the object inside a RowScope, it emits only the
 * bold white titleMedium label "Подтвердить", with no icon or spacing.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object GoalReachedButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Подтвердить",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )
    }
}
