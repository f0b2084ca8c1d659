/*
 * Fills a row-scoped button body with either a white progress spinner, sized by Dimens, while
 * loading, or a bold white label in the theme's labelLarge style.
 */
package app.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors
import app.ui.Dimens

@Composable
fun RowScope.ButtonContent(loading: Boolean) {
    // The branches replace each other rather than overlay, so the label is hidden for as long as
    // loading stays true.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(
                size = Dimens.progressIndicatorSize()
            ),
            color = AppColors.white
        )
    } else {
        Text(
            text = "Регистрация",
            color = AppColors.white,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
