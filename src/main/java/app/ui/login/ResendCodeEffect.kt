/*
 * Requests a fresh code for the stored phone number. On success it stores the new codeId, and on
 * error it stores the message. Loading is cleared either way, and the step is never changed.
 */
package app.ui.login

import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import app.sync.requestCodeCall
import com.renmefen.app.data.models.ApiResult

internal suspend fun ResendCodeEffect(
    authApi: AppealRepository,
    phone: MutableState<String>,
    codeId: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>
) {
    // phone is read when the call starts, so the request uses the latest stored number.
    when (val result = requestCodeCall(authApi, phone.value)) {
        is ApiResult.Success -> {
            codeId.value = result.data.codeId
            isLoading.value = false
        }
        is ApiResult.Error -> {
            error.value = result.message
            isLoading.value = false
        }
        // The call never answers Loading.
        ApiResult.Loading -> Unit
    }
}
