/*
 * Shows the label of the account-deletion button in the background colour: a small progress
 * spinner while the passed Boolean state is true, and underlined text otherwise.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import app.ui.Dimens

@Composable
fun RowScope.DeleteAccountButton(deletionDialogState: MutableState<Boolean>) {
    val deletionState = deletionDialogState

    when {
        // While the flag is true the spinner replaces the text, so the slot takes the
        // Dimens.indicatorSize size instead of the text width.
        deletionState.value -> {
            CircularProgressIndicator(
                modifier =
                    Modifier.size(
                        Dimens.indicatorSize(),
                    ),
                color = AppColors.background,
                strokeWidth = 2.dp,
            )
        }

        else -> {
            Text(
                text = "Удалить аккаунт",
                color = AppColors.background,
                style = MaterialTheme.typography.bodyMedium,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}
