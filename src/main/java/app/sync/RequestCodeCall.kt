/*
 * Requests a code for a phone number from the auth API and maps the response to an ApiResult.
 */
package app.sync

import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.CodeIdResponse
import com.renmefen.app.data.models.PhoneRequest

suspend fun requestCodeCall(repository: AppealRepository, phone: String): ApiResult<CodeIdResponse> {
    try {
        val response = repository.authApi.requestCode(PhoneRequest(phone))
        // A success status with a null body falls through to the error branch with that code; for
        // example, 200 gets the generic message.
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body != null) {
                return ApiResult.Success(body)
            }
        }

        return ApiResult.Error(
            when (response.raw().code) {
                429 -> "Превышен лимит звонков. Попробуйте позже"
                500 -> "Сервис временно недоступен"
                else -> "Ошибка отправки кода: ${response.raw().code}"
            },
            response.raw().code
        )
    } catch (_: Exception) {
        return ApiResult.Error("Проверьте подключение к интернету")
    }
}
