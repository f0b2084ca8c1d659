/*
 * Deletes the stored user's account, retrying once with a refreshed token on 401 or 403 and
 * clearing the session on success; every failure becomes an ApiResult.Error instead of a thrown
 * exception.
 */
package app.sync

import androidx.core.content.edit
import com.renmefen.app.data.models.ApiResult

suspend fun deleteAccountCall(repository: AppealRepository): ApiResult<Unit> {
    try {
        val sessionPrefs = repository.authPrefs
        val userId: String? = try {
            sessionPrefs.prefs().getString("user_id", null)
        } catch (_: Exception) {
            // If reading the preferences throws, they are cleared, with any failure ignored, and
            // the id is treated as missing, so the call reports the user as not signed in.
            try {
                sessionPrefs.prefs().edit { clear() }
            } catch (clearEx: Exception) {
            }
            null
        }

        if (userId.isNullOrBlank()) {
            return ApiResult.Error("Пользователь не авторизован")
        }

        val accessToken = repository.getAccessToken()
            ?: return ApiResult.Error("Нет валидных токенов авторизации")

        var response = repository.userApi.deleteUser(
            userId,
            "Bearer $accessToken"
        )

        if (response.raw().code == 401 || response.raw().code == 403) {
            // If the refresh gives no token, the original 401 or 403 response stands and becomes
            // the error below.
            val newToken = repository.refreshSession(true)?.authToken?.token
            if (newToken != null) {
                response = repository.userApi.deleteUser(
                    userId,
                    "Bearer $newToken"
                )
            }
        }

        return if (response.raw().isSuccessful) {
            repository.clearSession()
            ApiResult.Success(Unit)
        } else {
            ApiResult.Error("Ошибка удаления аккаунта: ${response.raw().code}", response.raw().code)
        }

    } catch (_: Exception) {
        return ApiResult.Error("Проверьте подключение к интернету")
    }
}
