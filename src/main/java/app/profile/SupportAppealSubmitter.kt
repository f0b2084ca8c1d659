package app.profile

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import app.sync.AppealSubmitCoroutine
import com.renmefen.app.data.models.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupportAppealSubmitter(
    val repository: AppealRepository,
    val snackbarHostState: SnackbarHostState,
    val onSent: () -> Unit,
    val subjectState: MutableState<String>,
    val bodyState: MutableState<String>,
    val contactState: MutableState<String>,
    val userState: MutableState<Pair<*, String?>?>,
    val attachmentsState: MutableState<List<Any>>,
    val isSubmittingState: MutableState<Boolean>,
) {
    /**
     * The fields are read and trimmed once, before switching to IO, so later edits do not change
     * what is sent.
     */
    suspend fun submit() {
        val subject = subjectState.value.trim().toString()
        val body = bodyState.value.trim().toString()
        val contact = contactState.value.trim().toString()
        val currentUser = userState.value
        val submitResult = withContext(
            Dispatchers.IO,
            AppealSubmitCoroutine(
                repository,
                attachmentsState.value,
                subject,
                body,
                contact,
                currentUser?.second ?: "",
                null
            )
        )
        when (submitResult) {
            is ApiResult.Success -> {
                // This is reset before showSnackbar, which suspends until the snackbar closes.
                // Otherwise the button would keep spinning while the message is shown.
                isSubmittingState.value = false
                contactState.value = ""
                attachmentsState.value = emptyList()
                val result = snackbarHostState.showSnackbar(
                    message = "Обращение отправлено в техподдержку",
                    actionLabel = "Хорошо",
                    withDismissAction = false,
                    duration = SnackbarDuration.Long,
                )
                // onSent runs only when the action is tapped. A timeout leaves the screen in
                // place.
                if (result == SnackbarResult.ActionPerformed) {
                    onSent.invoke()
                }
            }

            is ApiResult.Error -> {
                isSubmittingState.value = false
                snackbarHostState.showSnackbar(
                    message = submitResult.message,
                    actionLabel = "Понятно",
                    withDismissAction = false,
                    duration = SnackbarDuration.Long,
                )
            }

            else -> Unit
        }
    }
}
