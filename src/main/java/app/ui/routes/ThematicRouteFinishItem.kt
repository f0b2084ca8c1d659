/*
 * Shows the route's finish description as a full-width text block inside a lazy list item, tinted
 * with the app's primary color.
 */
package app.ui.routes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppDimensions
import com.renmefen.app.data.models.ThematicRoute
import com.renmefen.app.AppColors
import app.ui.AppFonts

class ThematicRouteFinishItem(
    val route: ThematicRoute
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A missing or blank description falls back to the default text
        val finishDescription = route.finishDescription?.takeIf { !it.isBlank() }
            ?: "Маршрут возвращается в зону главного входа"
        // The same primary color is used for the text and, at 10% alpha, for the rounded
        // background behind it.
        val color = AppColors.primary
        // Modifier order matters: the background is drawn before the padding, so the 12 dp padding
        // lies inside the tinted box with 12 dp corners.
        Text(
            text = finishDescription,
            modifier = Modifier
                .fillMaxWidth()
                .background(color.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
                .padding(12.dp),
            color = color,
            fontSize = AppDimensions.TextSize.body(),
            fontFamily = AppFonts.body
        )
    }
}
