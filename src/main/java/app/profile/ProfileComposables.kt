/*
 * Builds a profile screen in Jetpack Compose, plus two reusable pieces: a labelled text field and
 * a tall card-style button. PersonalAccountScreen keeps all screen state in remembered holders and
 * fills the name, email, phone and city fields from the current user in AppealRepository's user
 * prefs. It passes the holders themselves to PersonalAccountContent2, which reads and writes them.
 * Dialogs for success, error, offline audio, an unfinished section and account deletion are
 * composed next to the Scaffold, and each one shows while its flag is true.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sync.AppealRepository
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.layout.InfoScreenSpacing
import app.util.AppUtils
import app.ui.AppShapes
import dialogs.AppAlertDialog

/**
 * isLoading is nullable and is passed on to the content unchanged; the callbacks come from the
 * caller and are run only from dialogs, effects or the content.
 */
@Composable
fun PersonalAccountScreen(
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    isLoading: Boolean?,
    onClearOfflineClick: () -> Unit,
    onScrollAction: () -> Unit
) {
    val context = LocalContext.current
    // The repository is created once each time the screen enters composition and is kept across
    // recompositions. It is not keyed on context, so it is not rebuilt if the context changes.
    val appealRepository = remember { AppealRepository(context) }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
        
    // Состояния для данных пользователя
    val currentUser = remember { mutableStateOf(appealRepository.userPrefs.getCurrentUser()) }
    // Only this flag and the four field values are saveable, so they survive activity recreation;
    // the plain remembered flags below start again at false.
    val hasScrolled = rememberSaveable { mutableStateOf(false) }
    // These flags drive the busy states and dialogs; each dialog below is composed only while its
    // flag is true.
    val isEditing = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false) }
    val showSuccess = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    val showOfflineDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showInDevelopment = remember { mutableStateOf(false) }
    val isDeleting = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    

    
    // Данные пользователя
    val fullName = rememberSaveable { mutableStateOf(currentUser.value?.name ?: "") }
    // The field values start from the user's fields, or "" when there is no user, and typed text
    // survives recreation.
    val email = rememberSaveable { mutableStateOf(currentUser.value?.email ?: "") }
    val phone = rememberSaveable { mutableStateOf(currentUser.value?.phone ?: "") }
    val address = rememberSaveable { mutableStateOf(currentUser.value?.city ?: "") }
    
    // Обновляем данные при изменении пользователя
    LaunchedEffect(currentUser.value) {
        // The key is the user object, so this runs on entry and again whenever currentUser.value
        // is replaced, overwriting all four fields; a null user clears them to "".
        fullName.value = currentUser.value?.name ?: ""
        email.value = currentUser.value?.email ?: ""
        phone.value = currentUser.value?.phone ?: ""
        address.value = currentUser.value?.city ?: ""
    }
    
    // The key is a constant, so the block starts once per entry into composition, and the saveable
    // hasScrolled guard stops it from running again after recreation. scrollTo suspends, so
    // onScrollAction runs only once the list is at offset 0.
    LaunchedEffect(false) {
        if (!hasScrolled.value) {
            hasScrolled.value = true
            scrollState.scrollTo(0)
            onScrollAction()
        }
    }
    
    // The content gets the state holders rather than their values, so its writes update this
    // screen and open the dialogs below, which are composed beside the Scaffold rather than inside
    // it.
    Scaffold(
        containerColor = AppColors.success
    ) { paddingValues ->
            PersonalAccountContent2(
                paddingValues = paddingValues,
                onBackClick = onBackClick,
                scrollState = scrollState,
                fullName = fullName,
                email = email,
                phone = phone,
                address = address,
                appealRepository = appealRepository,
                scope = scope,
                onEditClick = onEditClick,
                isLoading = isLoading,
                isEditing = isEditing,
                isSaving = isSaving,
                isDeleting = isDeleting,
                showSuccess = showSuccess,
                context = context,
                showOfflineDialog = showOfflineDialog,
                showDeleteDialog = showDeleteDialog,
                showError = showError,
                errorMessage = errorMessage,
                currentUser = currentUser,
                showInDevelopment = showInDevelopment
            )
        }
        
        // Диалог успеха
        if (showSuccess.value) {
            // The lambda is remembered without a key because it only captures the showSuccess
            // holder, which keeps the same identity across recompositions.
            AppAlertDialog(
                title = "Успешно",
                message = "Данные успешно обновлены",
                confirmText = "Понятно",
                onConfirm = remember { { showSuccess.value = false } }
            )
        }
        
        // Диалог ошибки
        if (showError.value) {
            // When no message has been set, a generic error text is shown instead.
            AppAlertDialog(
                title = "Ошибка",
                message = errorMessage.value ?: "Произошла ошибка",
                confirmText = "Понятно",
                onConfirm = remember { { showError.value = false } }
            )
        }
        
        if (showOfflineDialog.value) {
            // The remembered lambda is keyed on onClearOfflineClick, so a new callback from the
            // caller replaces the cached one. Confirm calls the callback before closing the
            // dialog, while "Не сейчас" and an outside or back press only close it.
            AppAlertDialog(
                title = "Включить офлайн аудиогиды?",
                message = "Приложение начнет скачивание аудиодорожек животных для прослушивания без интернета.",
                confirmText = "Понятно",
                onConfirm = remember(onClearOfflineClick) { { onClearOfflineClick(); showOfflineDialog.value = false } },
                dismissText = "Не сейчас",
                onDismiss = remember { { showOfflineDialog.value = false } },
                onDismissRequest = remember { { showOfflineDialog.value = false } }
            )
        }
        
        // Comparing with true on this non-null Boolean is the same as testing the value directly.
        if (showInDevelopment.value == true) {
            AppAlertDialog(
                title = "Раздел в разработке",
                message = "Этот раздел будет доступен в будущих версиях приложения",
                confirmText = "Понятно",
                onConfirm = remember { { showInDevelopment.value = false } },
                onDismissRequest = remember { { showInDevelopment.value = false } }
            )
        }
        
        if (showDeleteDialog.value) {
            AppAlertDialog(
                title = "Удалить аккаунт?",
                message = "Аккаунт и связанные с ним данные будут удалены без возможности восстановления.",
                confirmText = "Удалить",
                // The dialog is closed before the coroutine starts, so the same dialog cannot be
                // confirmed a second time. The coroutine runs in the composition's scope, so it is
                // cancelled if the screen leaves composition; onEditClick runs only when the server
                // removed the account, and an error shows in the error dialog.
                onConfirm = remember(scope, appealRepository, context, onEditClick) { {
                    FormStateUpdater(scope, showDeleteDialog, isDeleting, errorMessage, appealRepository, context, onEditClick, showError).invoke()
                    // The trailing Unit makes the lambda return Unit whatever invoke returns.
                    Unit
                } },
                dismissText = "Отмена",
                onDismiss = remember { { showDeleteDialog.value = false } },
                onDismissRequest = remember { { showDeleteDialog.value = false } }
            )
        }
    }
/**
 * The field is stateless: the caller holds the value and applies edits through onValueChange. The
 * label above is always drawn in the disabled colour, while the field text switches between the
 * outline and disabled colours with enabled.
 */
@Composable
fun ProfileTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.adaptiveDp(4.dp, 8.dp, 12.dp, 16.dp)),
        horizontalAlignment = Alignment.Start
    ) {
        val textColor = if (enabled) AppColors.outline else AppColors.disabled
        Text(
            text = label,
            color = AppColors.disabled,
            style = MaterialTheme.typography.bodyMedium,
            fontSize = AppUtils.bodyTextSize
        )
        
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = textColor,
                fontSize = AppUtils.bodyTextSize
            ),
            decorationBox = { innerTextField ->
                Box {
                    // Подсказка для пустого поля
                    if (value.isEmpty() && enabled) {
                        // The placeholder repeats the label only when the field is empty and
                        // editable, so a disabled empty field shows just the label above it.
                        Text(
                            text = label,
                            color = AppColors.disabled,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    // innerTextField is drawn after the placeholder in the same Box, so the cursor
                    // and the typed text sit on top of it.
                    innerTextField()
                }
            }
        )
    }
}
@Composable
fun SecondaryButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters here. The shadow uses clip = false and the same rounded shape as the
    // white background. Because clickable comes before padding, taps anywhere on the card, padding
    // included, reach onClick, and the padding insets only the content. The height is the button
    // height scaled by 1.95; for example, 48.dp becomes 93.6.dp.
    Box(
        modifier = modifier
            .height(InfoScreenSpacing.getButtonHeight() * 1.95f)
            .shadow(
                elevation = InfoScreenSpacing.getItemSpacing(),
                shape = RoundedCornerShape(AppShapes.getCornerRadius()),
                clip = false
            )
            .background(
                color = AppColors.white,
                shape = RoundedCornerShape(AppShapes.getCornerRadius())
            )
            .clickable { onClick() }
            .padding(InfoScreenSpacing.getContentPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box aligns to TopStart by default, but this modifier moves the row to the
        // bottom-left of the padded area, leaving the top of the card empty.
        val innerModifier = Modifier.align(Alignment.BottomStart)
        Row(
            modifier = innerModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(InfoScreenSpacing.getItemSpacing())
        ) {
            Text(
                text = text,
                color = AppColors.outline,
                style = MaterialTheme.typography.bodyLarge,
                fontSize = AppDimensions.adaptiveSp(12f, 14f, 16f, 18f),
                fontWeight = FontWeight.Medium
            )
            
            // The arrow keeps titleLarge's own size and is not scaled with adaptiveSp like the
            // label.
            Text(
                text = "→",
                color = AppColors.outline,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
