/*
 * Requests a code for the given phone number. On success it stores codeId and moves the step to
 * CODE_INPUT. On error it stores the message and leaves the step unchanged. Loading is cleared in
 * both cases.
 */
package app.ui.login

import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import app.sync.requestCodeCall
import com.renmefen.app.data.models.ApiResult

internal suspend fun SendCodeRequestEffect(
    authApi: AppealRepository,
    phone: String,
    codeId: MutableState<String?>,
    step: MutableState<AuthStep>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>
) {
    when (val result = requestCodeCall(authApi, phone)) {
        is ApiResult.Success -> {
            codeId.value = result.data.codeId
            // Only a successful request advances the flow to code entry.
            step.value = AuthStep.CODE_INPUT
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
