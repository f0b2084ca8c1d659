/*
 * Runs deleteAccountCall on the IO dispatcher, then reports the outcome through three Compose
 * states and a callback. On success it clears the is_authenticated flag in shared preferences,
 * turns loading off and calls onSignedOut. On error it stores the message, turns loading off and
 * raises showError.
 */
package app.profile

import android.content.Context

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.sync.AppealRepository
import app.sync.deleteAccountCall
import com.renmefen.app.data.models.ApiResult

internal class SignOutCoroutine(
    private val authRepository: AppealRepository,
    private val context: Context,
    private val onSignedOut: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val showError: MutableState<Boolean>,
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { deleteAccountCall(authRepository) }
        when (result) {
            is ApiResult.Success<*> -> {
                // Forget the stored login before leaving the screen
                context.getSharedPreferences("zoo_nsk_app_prefs", 0).edit()
                    .putBoolean("is_authenticated", false)
                    .apply()
                isLoading.value = false
                onSignedOut()
            }
            is ApiResult.Error -> {
                val error = result
                errorMessage.value = error.message
                isLoading.value = false
                showError.value = true
            }
            // A Loading result changes nothing, so isLoading stays as the caller left it.
            ApiResult.Loading -> Unit
        }
    }
}
