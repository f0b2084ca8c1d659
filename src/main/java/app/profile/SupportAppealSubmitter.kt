/*
 * Sends a support appeal built from the form's mutable states on the IO dispatcher, then reports
 * the outcome in a snackbar. Name, e-mail and text are trimmed before sending. A success or an
 * error clears isSubmittingState, and only a success also empties the text and attachments.
 */
package app.profile

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import android.net.Uri
import app.sync.submitAppeal
import com.renmefen.app.data.models.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupportAppealSubmitter(
    val repository: AppealRepository,
    val snackbarHostState: SnackbarHostState,
    val onSent: () -> Unit,
    val nameState: MutableState<String>,
    val emailState: MutableState<String>,
    val textState: MutableState<String>,
    val typeState: MutableState<Pair<*, String?>?>,
    val attachmentsState: MutableState<List<Uri>>,
    val isSubmittingState: MutableState<Boolean>,
) {
    suspend fun submit() {
        val name = nameState.value.trim().toString()
        val email = emailState.value.trim().toString()
        val text = textState.value.trim().toString()
        val type = typeState.value
        // The appeal is titled with the sender's name and answered at the given e-mail; the type's
        // code is its category.
        val submitResult = withContext(Dispatchers.IO) {
            // A missing type is sent with an empty category.
            repository.submitAppeal(attachmentsState.value, name, text, type?.second ?: "", email)
        }
        when (submitResult) {
            is ApiResult.Success<*> -> {
                // The flag is cleared before showSnackbar because that call suspends until the
                // snackbar is dismissed, and name and e-mail are kept for the next appeal.
                isSubmittingState.value = false
                textState.value = ""
                attachmentsState.value = emptyList()
                val result = snackbarHostState.showSnackbar(
                    message = "Обращение отправлено в техподдержку",
                    actionLabel = "Хорошо",
                    withDismissAction = false,
                    duration = SnackbarDuration.Long,
                )
                // onSent runs only if the user taps "Хорошо", not when the snackbar times out.
                if (result == SnackbarResult.ActionPerformed) {
                    onSent.invoke()
                }
            }

            is ApiResult.Error -> {
                // Nothing else is cleared, so the user can correct the form and send it again.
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
