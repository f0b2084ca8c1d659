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
import app.ui.AppShapes
import dialogs.AppAlertDialog
import app.text.getBodyTextSize
import kotlinx.coroutines.launch

@Composable
fun PersonalAccountScreen(
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    isLoading: Boolean?,
    onClearOfflineClick: () -> Unit,
    onScrollAction: () -> Unit
) {
    val context = LocalContext.current
    // The repository is remembered, so recomposition does not build a new instance.
    val appealRepository = remember { AppealRepository(context) }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
        
    // Состояния для данных пользователя
    val currentUser = remember { mutableStateOf(appealRepository.userStore.getCurrentUser()) }
    // Only this flag is saveable. The other dialog and progress flags reset to false when the
    // screen is recreated.
    val hasScrolled = rememberSaveable { mutableStateOf(false) }
    val isEditing = remember { mutableStateOf(false) }
    val showSuccess = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    var showOfflineDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    val showInDevelopment = remember { mutableStateOf(false) }
    val isDeleting = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    

    
    // Данные пользователя
    val fullName = rememberSaveable { mutableStateOf(currentUser.value?.fullName ?: "") }
    val email = rememberSaveable { mutableStateOf(currentUser.value?.email ?: "") }
    val phone = rememberSaveable { mutableStateOf(currentUser.value?.phone ?: "") }
    val address = rememberSaveable { mutableStateOf(currentUser.value?.address ?: "") }
    
    // Обновляем данные при изменении пользователя
    LaunchedEffect(currentUser.value) {
        fullName.value = currentUser.value?.fullName ?: ""
        email.value = currentUser.value?.email ?: ""
        phone.value = currentUser.value?.phone ?: ""
        address.value = currentUser.value?.address ?: ""
    }
    
    // Keyed on a constant, so this runs each time the screen enters composition. hasScrolled is
    // saveable, so after recreation the scroll reset and onScrollAction are skipped and run only
    // on the first visit.
    LaunchedEffect(false) {
        if (!hasScrolled.value) {
            hasScrolled.value = true
            scrollState.scrollTo(0)
            onScrollAction()
        }
    }
    
    Scaffold(
        containerColor = AppColors.success
    ) { paddingValues ->
            PersonalAccountContent2(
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
                hasScrolled = hasScrolled,
                isEditing = isEditing,
                isDeleting = isDeleting,
                showSuccess = showSuccess,
                context = context,
                showOfflineDialog = { value -> showOfflineDialog = value },
                showDeleteDialog = { value -> showDeleteDialog = value },
                showError = showError,
                errorMessage = errorMessage,
                currentUser = currentUser,
                showInDevelopment = { value: Boolean -> showInDevelopment.value = value }
            )
        }
        
        // Диалог успеха
        if (showSuccess.value) {
            AppAlertDialog(
                title = "Успешно",
                message = "Данные успешно обновлены",
                confirmText = "Понятно",
                onConfirm = remember { { showSuccess.value = false } }
            )
        }
        
        // Диалог ошибки
        if (showError.value) {
            AppAlertDialog(
                title = "Ошибка",
                message = errorMessage.value ?: "Произошла ошибка",
                confirmText = "Понятно",
                onConfirm = remember { { showError.value = false } }
            )
        }
        
        if (showOfflineDialog) {
            AppAlertDialog(
                title = "Включить офлайн аудиогиды?",
                message = "Приложение начнет скачивание аудиодорожек животных для прослушивания без интернета.",
                confirmText = "Понятно",
                onConfirm = remember(onClearOfflineClick) { { onClearOfflineClick(); showOfflineDialog = false } },
                dismissText = "Не сейчас",
                onDismiss = remember { { showOfflineDialog = false } },
                onDismissRequest = remember { { showOfflineDialog = false } }
            )
        }
        
        if (showInDevelopment.value == true) {
            AppAlertDialog(
                title = "Раздел в разработке",
                message = "Этот раздел будет доступен в будущих версиях приложения",
                confirmText = "Понятно",
                onConfirm = remember { { showInDevelopment.value = false } },
                onDismissRequest = remember { { showInDevelopment.value = false } }
            )
        }
        
        if (showDeleteDialog) {
            AppAlertDialog(
                title = "Удалить аккаунт?",
                message = "Аккаунт и связанные с ним данные будут удалены без возможности восстановления.",
                confirmText = "Удалить",
                onConfirm = remember(scope, appealRepository, context, onEditClick) { {
                    // The dialog is closed before the coroutine starts, so the same dialog cannot
                    // be confirmed a second time.
                    showDeleteDialog = false
                    // This scope is tied to the composition, so the coroutine is cancelled if the
                    // screen leaves composition.
                    scope.launch {
                        isDeleting.value = true
                        try {
                            appealRepository.deleteAccount(context)
                            // This runs only after deleteAccount returns without throwing.
                            onEditClick()
                        } catch (e: Exception) {
                            // The message may be null. The error dialog then shows its generic
                            // text.
                            errorMessage.value = e.message
                            showError.value = true
                        } finally {
                            // This runs on both success and failure, so isDeleting never stays
                            // true after the call ends.
                            isDeleting.value = false
                        }
                    }
                } },
                dismissText = "Отмена",
                onDismiss = remember { { showDeleteDialog = false } },
                onDismissRequest = remember { { showDeleteDialog = false } },
                dismissButtonColor = AppColors.error
            )
        }
    }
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
        // Only the input text switches colour. The label above always uses the disabled colour.
        val textColor = if (enabled) AppColors.outline else AppColors.disabled
        Text(
            text = label,
            color = AppColors.disabled,
            style = MaterialTheme.typography.bodyMedium,
            fontSize = getBodyTextSize()
        )
        
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = textColor,
                fontSize = getBodyTextSize()
            ),
            decorationBox = { innerTextField ->
                Box {
                    // Подсказка для пустого поля
                    if (value.isEmpty() && enabled) {
                        Text(
                            text = label,
                            color = AppColors.disabled,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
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
        // The row is pinned to the bottom-left inside the padding, overriding the box's TopStart
        // alignment.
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
            
            Text(
                text = "→",
                color = AppColors.outline,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
