/*
 * Loads a user by id through executeWithToken and, on success, saves that user to userPrefs; any
 * exception becomes a connectivity error.
 */
package app.sync

import app.util.buildAuthHeader
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.User

suspend fun fetchCurrentUserCall(repository: AppealRepository, userId: String): ApiResult<User> {
    try {
        val result = repository.executeWithToken("Ошибка получения пользователя") { token ->
            repository.userApi.getUserById(userId, buildAuthHeader("Bearer ", token))
        }
        // Error results are returned without touching the stored user.
        if (result is ApiResult.Success) {
            repository.userPrefs.saveUser(result.data)
        }
        return result
    } catch (_: Exception) {
        return ApiResult.Error("Проверьте подключение к интернету")
    }
}
