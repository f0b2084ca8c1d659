/*
 * Holds one shared composable for row content. It renders a centered white semibold label in the
 * app font at 18sp, wrapping to at most two lines and ellipsizing after that.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.AppFonts

object EventsButtonLambda {
    /**
     * Typed as RowScope content, which matches the content slot of Row-based composables such as
     * Material3 Button.
     */
    val lambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Смотреть все мероприятия",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
