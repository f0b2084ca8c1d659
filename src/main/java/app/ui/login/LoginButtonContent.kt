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

/**
 * The RowScope receiver means this can only be called inside a Row-based content lambda, such as a
 * button's.
 */
@Composable
fun RowScope.LoginButtonContent(
    isLoading: Boolean,
) {
    // Exactly one of the two is emitted, so the spinner and the label never appear together.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(Dimens.indicatorSize),
            color = AppColors.white,
        )
    } else {
        Text(
            text = "Авторизоваться",
            color = AppColors.white,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
