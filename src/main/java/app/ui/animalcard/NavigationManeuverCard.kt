/*
 * Draws a status card for turn-by-turn navigation from a single NavigationState. Each non-idle
 * state maps to a large symbol, a bold title and, for the error state only, a second hint line.
 * These appear in an elevated white rounded row that fills the available width. The IDLE state
 * draws nothing and takes up no space.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmefen.app.AppColors
import app.ui.routes.NavigationState

// ════════════════════════════════════════════════════════════════════════════
//  Manoeuvre card
// ════════════════════════════════════════════════════════════════════════════

@Composable
fun NavigationManeuverCard(
    state: NavigationState,
    modifier: Modifier = Modifier
) {
    // Returning before any layout emits nothing, so the caller's modifier has no effect and the
    // card takes up no space while idle.
    if (state == NavigationState.IDLE) return

    // These are declared without values, so the compiler requires every branch of the when below
    // to assign all three before they are used.
    val symbol: String
    val title: String
    val detail: String?

    when (state) {
        NavigationState.IDLE             -> return
        NavigationState.SEARCHING        -> { symbol = "…"; title = "Строим маршрут…"; detail = null }
        NavigationState.NAVIGATING       -> { symbol = "↑"; title = "Следуйте по маршруту"; detail = null }
        NavigationState.ARRIVED          -> { symbol = "●"; title = "Вы у цели"; detail = null }
        // ERROR is the only state that sets a detail line, a hint about the internet connection
        // and geolocation.
        NavigationState.ERROR            -> {
            symbol = "!"
            title  = "Не удалось построить маршрут"
            detail = "Проверьте интернет и геолокацию"
        }
    }

    // The caller's modifier comes first in the chain, so its padding or offset applies before the
    // width is filled.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        shadowElevation = 8.dp,
        color = Color.White
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = symbol,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.primary
            )
            Spacer(Modifier.width(14.dp))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.outline
                )
                // When detail is null, the column holds only the title, so the row stays a single
                // line high.
                if (detail != null) {
                    Text(
                        text = detail,
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppColors.disabled
                    )
                }
            }
        }
    }
}
