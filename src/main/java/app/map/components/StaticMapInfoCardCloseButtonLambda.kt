/*
 * Composes a single button label as a RowScope extension, so it fits a button's content slot. The
 * text uses bodyMedium style in medium weight and is coloured white.
 */
package app.map.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors

internal object StaticMapInfoCardCloseButtonLambda {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "\u0417\u0430\u043A\u043E\u043D\u0447\u0438\u0442\u044C",
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.white,
        )
    }
}
