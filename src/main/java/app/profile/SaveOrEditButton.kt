/*
 * Shows the label of the save/edit button in white. While isSaving is true it shows a progress
 * spinner. Otherwise it shows bold text, "Сохранить" when isEditing is true and "Изменить" when it
 * is false.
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
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.AppColors
import app.ui.Dimens

@Composable
fun RowScope.SaveOrEditButton(
    isSaving: MutableState<Boolean>,
    isEditing: MutableState<Boolean>,
) {
    val savingState = isSaving

    when {
        // Saving takes precedence: while it is true, isEditing is not read, so a change to
        // isEditing alone does not change the label.
        savingState.value -> {
            // Uses the default stroke width, unlike the 2.dp spinner of the delete button.
            CircularProgressIndicator(
                modifier =
                    Modifier.size(
                        Dimens.indicatorSize(),
                    ),
                color = AppColors.white,
            )
        }

        else -> {
            // The text shows what a tap will do: save while editing, start editing otherwise.
            val buttonText =
                if (isEditing.value) {
                    "Сохранить"
                } else {
                    "Изменить"
                }

            Text(
                text = buttonText,
                color = AppColors.white,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
