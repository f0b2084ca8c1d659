/*
 * Renders one of two composable bodies chosen by variant. Variant 0 draws a log-out label inside a
 * row, such as a button's content, and every other variant draws a Material3 snackbar whose
 * container color depends on its action label. The companion holds one shared instance for each
 * variant.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.renmefen.app.AppColors
import app.ui.AppShapes

class ProfileComposables2(val variant: Int) {
    @Composable
    operator fun invoke(argument: Any) {
        when (variant) {
            0 -> {
                // This cast only checks that the call came from a row scope, and the scope is not
                // used otherwise.
                argument as RowScope
                Text(
                    text = "Выйти из аккаунта",
                    color = AppColors.background,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            else -> {
                val data = argument as SnackbarData
                // Only the "Хорошо" label, which SupportAppealSubmitter uses on success, gets the
                // primary color. Any other label, such as its "Понятно" for errors, gets the
                // background color.
                val actionVisual = data.visuals.actionLabel == "Хорошо"
                val containerColor = if (actionVisual) AppColors.primary else AppColors.background
                val contentColor = AppColors.white
                val actionColor = AppColors.white
                Snackbar(
                    snackbarData = data,
                    shape = RoundedCornerShape(AppShapes.cornerRadius()),
                    containerColor = containerColor,
                    contentColor = contentColor,
                    actionColor = actionColor
                )
            }
        }
    }

    companion object {
        /**
         * These are shared instances that callers reuse instead of constructing their own.
         */
        val textButtonContent: ProfileComposables2 = ProfileComposables2(0)
        val snackbarContent: ProfileComposables2 = ProfileComposables2(1)
    }
}
