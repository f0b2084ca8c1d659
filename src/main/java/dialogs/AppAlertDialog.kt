package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.InfoDialogSurface
import com.renmefen.app.AppColors

/**
 * Диалог приложения: заголовок, текст, основная кнопка и необязательная вторая кнопка
 * (показывается, когда заданы и dismissText, и onDismiss). Без onDismissRequest диалог не
 * закрывается ни кнопкой «Назад», ни нажатием мимо него: закрыть его можно только кнопками.
 */
@Composable
fun AppAlertDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null
) {
    Dialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = onDismissRequest != null,
            dismissOnClickOutside = onDismissRequest != null
        )
    ) {
        InfoDialogSurface(
            title = title,
            message = message,
            confirmLabel = confirmText,
            buttonColor = AppColors.primary,
            dismissLabel = dismissText,
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}
