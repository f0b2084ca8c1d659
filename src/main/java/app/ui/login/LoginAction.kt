/*
 * Runs one login attempt from the phone and code held in Compose state: it reads both values,
 * calls the profile update on the IO dispatcher, and maps the ApiResult back onto state. Success
 * marks the session authenticated in preferences, clears loading, then calls onSuccess; an error
 * stores its message and clears loading.
 */
package app.ui.login

import app.storage.AppPrefs
import app.sync.AppealRepository
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import com.renmefen.app.data.models.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginAction(
    private val repository: AppealRepository,
    private val clientId: String,
    private val clientSecret: String,
    private val deviceId: String,
    private val sessionStore: AppPrefs,
    private val onSuccess: () -> Unit,
    private val phoneState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        // Both values are read once before the suspend call, so edits made while the request runs
        // do not change this attempt.
        val phone = phoneState.value
        val code = codeState.value
        val result = withContext(Dispatchers.IO) {
            app.sync.UpdateUserProfileCoroutine(
                code = code,
                clientId = clientId,
                clientSecret = clientSecret,
                deviceId = deviceId,
                phone = phone,
            )
        }

        when (result) {
            is ApiResult.Success -> {
                sessionStore.prefs.edit { putBoolean("is_authenticated", true) }
                loadingState.value = false
                onSuccess()
            }

            is ApiResult.Error -> {
                errorState.value = result.message
                loadingState.value = false
            }
        }
    }
}
