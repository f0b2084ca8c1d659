package app.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.renmefen.app.AppColors

/**
 * Composable singletons of the support screen: the snackbar that its SnackbarHost draws, and the
 * icon of the message field's button that picks attachments.
 */
object HeaderContent {
    val snackbar: @Composable (SnackbarData) -> Unit = { data -> ProfileComposables2.snackbarContent(data) }

    val iconButtonContent: @Composable () -> Unit = {
        Icon(Icons.Default.AttachFile, contentDescription = "Прикрепить файл", tint = AppColors.primary)
    }
}
