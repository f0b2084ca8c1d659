/*
 * Pushes the cached user's profile fields, plus the current local time as last login, to the
 * server. It then overwrites the cache with the user the server returns. With no cached user it
 * returns an error without any network call, and exceptions map to a connection error.
 */
package app.sync

import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.User
import com.renmefen.app.data.models.UserUpdate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

suspend fun AppealRepository.syncUser(): ApiResult<User> {
        return try {
            // The elvis return exits the whole function.
            val user = userPrefs.getCurrentUser()
                ?: return ApiResult.Error("Пользователь не найден в кеше")

            val phone = user.phone
            val name = user.name
            val email = user.email
            val city = user.city

            // The last_login pattern has no offset, so it holds local wall-clock time; Locale.US
            // keeps the digits ASCII.
            val request = UserUpdate(
                phone = phone,
                name = name,
                email = email,
                city = city,
                last_login = LocalDateTime.now(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", Locale.US))
            )

            val result = executeWithToken(
                errorMessage = "Ошибка отправки даты входа"
            ) { token ->
                userApi.updateUser(
                    username = user.id,
                    authorization = "Bearer $token",
                    request = request
                )
            }

            // On failure the old cached user is kept.
            if (result is ApiResult.Success) {
                userPrefs.saveUser(result.data)
            }

            result
        } catch (e: Exception) {
            ApiResult.Error("Проверьте подключение к интернету")
        }
}
