/*
 * Sends new profile fields for userId through executeWithToken and, on success, stores the
 * returned user in userPrefs so that the cache follows the server. No last_login is set here,
 * unlike in syncUser.
 */
package app.sync

import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.User
import com.renmefen.app.data.models.UserUpdate

suspend fun AppealRepository.updateUserProfile(
        phone: String,
        name: String,
        email: String,
        city: String,
        userId: String
    ): ApiResult<User?> {
        return try {
            // The request carries whatever default UserUpdate declares for last_login.
            val request = UserUpdate(
                phone = phone,
                name = name,
                email = email,
                city = city
            )

            val result = executeWithToken(
                errorMessage = "Ошибка обновления пользователя"
            ) { token ->
                userApi.updateUser(
                    username = userId,
                    authorization = "Bearer $token",
                    request = request
                )
            }

            if (result is ApiResult.Success) {
                userPrefs.saveUser(result.data)
            }

            result
        } catch (e: Exception) {
            // Every exception gets the same connection message, whatever its cause.
            ApiResult.Error("Проверьте подключение к интернету")
        }
}
