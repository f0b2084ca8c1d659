/*
 * Supplies a submit button's row content, which shows a progress indicator while submittingState
 * is true and the "Отправить" label otherwise. Reading the state during composition makes the
 * content recompose whenever the flag changes.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors
import app.ui.Dimens

class SupportAppealButtonContent(val submittingState: MutableState<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        if (submittingState.value) {
            CircularProgressIndicator(
                modifier = Modifier.height(Dimens.buttonIndicatorHeight()),
                color = AppColors.white
            )
        } else {
            Text(
                text = "Отправить",
                color = AppColors.white,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
