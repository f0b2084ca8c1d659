/*
 * Renders an onboarding button's row content from one flag, choosing between a lone label and a
 * label followed by an arrow.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmefen.app.AppColors

// Button content: the start label on the last page, otherwise "next" followed by an arrow.
@Composable
fun RowScope.OnboardingButtonLabel(
    isStart: Boolean,
) {
    // The caller decides which page counts as last, since only isStart picks the label.
    val label = if (isStart) "Начать прогулку" else "Далее"
    Text(label, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, color = AppColors.white)
    // When isStart is true, no spacer is emitted, so the label ends the row with no trailing gap.
    if (!isStart) {
        Spacer(Modifier.width(8.dp))
        // The fixed 18.sp size ignores the labelLarge theme style.
        Text("→", color = AppColors.white, fontSize = 18.sp)
    }
}
