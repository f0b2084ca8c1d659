/*
 * Verifies a code against the stored phone number, then loads the user for the returned id. A user
 * with no name moves the step to REGISTRATION. A named user is marked authenticated in
 * preferences, and then onAuthenticated is called. An error from either call stores its message,
 * and every Success or Error path clears loading.
 */
package app.ui.login

import androidx.compose.runtime.MutableState
import app.storage.AppPrefs
import app.sync.AppealRepository
import app.sync.fetchCurrentUserCall
import app.sync.verifyCode
import com.renmefen.app.data.models.ApiResult

internal suspend fun VerifyCodeEffect(
    authApi: AppealRepository,
    code: String,
    phone: MutableState<String>,
    userId: MutableState<String?>,
    prefs: AppPrefs,
    onAuthenticated: () -> Unit,
    step: MutableState<AuthStep>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>
) {
    when (val result = authApi.verifyCode(phone.value, code)) {
        is ApiResult.Success -> {
            // userId is set before the user is fetched, so it stays set even if that fetch fails.
            userId.value = result.data.userId
            when (val userResult = fetchCurrentUserCall(authApi, result.data.userId)) {
                is ApiResult.Success -> {
                    val user = userResult.data
                    // A null name and an empty name both count as not yet registered.
                    if (user.name.isNullOrEmpty()) {
                        step.value = AuthStep.REGISTRATION
                        isLoading.value = false
                    } else {
                        val editor = prefs.prefs.edit()
                        editor.putBoolean("is_authenticated", true)
                        // apply writes asynchronously: the flag is visible in memory at once but
                        // may reach disk later.
                        editor.apply()
                        // Loading is cleared before the callback, so the callback runs with
                        // loading already off.
                        isLoading.value = false
                        onAuthenticated()
                    }
                }
                is ApiResult.Error -> {
                    error.value = userResult.message
                    isLoading.value = false
                }
                // The calls never answer Loading.
                ApiResult.Loading -> Unit
            }
        }
        is ApiResult.Error -> {
            error.value = result.message
            isLoading.value = false
        }
        // On this path loading is left as it was.
        ApiResult.Loading -> Unit
    }
}
