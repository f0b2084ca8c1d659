package app.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.storage.AppPrefs
import app.sync.AppealRepository
import dialogs.AppAlertDialog
import kotlinx.coroutines.launch

/**
 * Log in by phone: the number, then the last four digits of the number that calls back, then
 * registration for a user who has no name yet. onLoginSuccess runs once the session is marked
 * authenticated. A request error is shown in a dialog over the current step.
 */
@Composable
fun LoginScreen(onLoginSuccess: () -> Unit) {
    val context = LocalContext.current
    val repository = remember { AppealRepository(context) }
    val prefs = remember { AppPrefs(context) }
    val scope = rememberCoroutineScope()
    val step = remember { mutableStateOf(AuthStep.PHONE_INPUT) }
    val currentPhone = remember { mutableStateOf("") }
    val codeId = remember { mutableStateOf<String?>(null) }
    val userId = remember { mutableStateOf<String?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    when (step.value) {
        AuthStep.PHONE_INPUT -> PhoneInputScreen(
            onContinue = remember {
                LoginActionHandler(scope, currentPhone, isLoading, error, repository, codeId, step)
            },
            loading = isLoading.value
        )

        AuthStep.CODE_INPUT -> CodeInputComposables.CodeInputScreen(
            phoneNumber = currentPhone.value,
            onCodeEntered = { code ->
                // As for the phone: loading on and the old error cleared before the request.
                isLoading.value = true
                error.value = null
                scope.launch {
                    VerifyCodeEffect(repository, code, currentPhone, userId, prefs, onLoginSuccess, step, isLoading, error)
                }
            },
            onResend = {
                isLoading.value = true
                error.value = null
                scope.launch { ResendCodeEffect(repository, currentPhone, codeId, isLoading, error) }
            },
            onBack = { step.value = AuthStep.PHONE_INPUT },
            isLoading = isLoading.value
        )

        AuthStep.REGISTRATION -> RegistrationScreen(
            phoneNumber = currentPhone.value,
            onRegister = remember {
                NameSubmitHandler(scope, isLoading, error, repository, prefs, onLoginSuccess, userId, step)
            },
            isLoading = isLoading.value
        )
    }

    error.value?.let { message ->
        AppAlertDialog(
            title = "Ошибка",
            message = message,
            confirmText = "Понятно",
            onConfirm = { error.value = null }
        )
    }
}
