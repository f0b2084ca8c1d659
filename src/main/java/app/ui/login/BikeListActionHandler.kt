package app.ui.login

import androidx.compose.runtime.MutableState
import app.storage.AppPrefs
import app.sync.AppealRepository
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.UserUpdate

/**
 * Sends the registration form of the user that verification left in userId (userApi.updateUser,
 * phone left out so the server keeps it). Like VerifyCodeEffect, success caches the user, marks the
 * session authenticated and then calls onAuthenticated; a failure sets error and stays on the form.
 */
internal suspend fun BikeListActionHandler(
    authApi: AppealRepository,
    name: String,
    email: String?,
    city: String?,
    prefs: AppPrefs,
    onAuthenticated: () -> Unit,
    userId: MutableState<String?>,
    step: MutableState<AuthStep>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>
) {
    val result = try {
        authApi.executeWithToken("Ошибка регистрации") { token ->
            authApi.userApi.updateUser(
                username = userId.value.orEmpty(),
                authorization = "Bearer $token",
                request = UserUpdate(phone = null, name = name, email = email, city = city)
            )
        }
    } catch (e: Exception) {
        ApiResult.Error("Проверьте подключение к интернету")
    }
    when (result) {
        is ApiResult.Success -> {
            authApi.userPrefs.saveUser(result.data)
            val editor = prefs.prefs.edit()
            editor.putBoolean("is_authenticated", true)
            editor.apply()
            isLoading.value = false
            onAuthenticated()
        }
        is ApiResult.Error -> {
            error.value = result.message
            isLoading.value = false
        }
        ApiResult.Loading -> Unit
    }
}
