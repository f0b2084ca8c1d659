/*
 * Renders the resend button label. When sent is true it shows the plain resend text in the primary
 * colour. Otherwise it shows a minutes:seconds countdown read from secondsLeft, in the disabled
 * colour.
 */
package app.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors

internal class ResendButtonContent(
    private val sent: Boolean,
    private val secondsLeft: MutableIntState
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = if (sent) {
                "Отправить повторно"
            } else {
                // For example, 75 seconds gives 1 and 15, shown as 1:15. Five seconds shows 0:05
                // because only the seconds are padded.
                val minutes = secondsLeft.intValue / 60
                val seconds = secondsLeft.intValue % 60
                "Отправить повторно через $minutes:${seconds.toString().padStart(2, '0')}"
            },
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Medium,
            color = if (sent) AppColors.primary else AppColors.disabled
        )
    }
}
