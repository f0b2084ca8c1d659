/*
 * Exchanges a phone number and confirmation code for a token pair and saves the tokens in
 * authPrefs before returning them. It calls authApi directly, without executeWithToken, so no
 * bearer header is sent.
 */
package app.sync

import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.CodeRequest
import com.renmefen.app.data.models.TokenPair

suspend fun AppealRepository.verifyCode(
        phone: String,
        code: String
    ): ApiResult<TokenPair> {
        return try {
            val response = authApi.verifyCode(CodeRequest(phone = phone, code = code))

            if (response.isSuccessful && response.body() != null) {
                val tokens = response.body()!!
                authPrefs.saveTokens(tokens)
                ApiResult.Success(tokens)
            } else {
                // Code 409 means a wrong code; any other failure, such as 500, gives "...: 500",
                // and the code is passed on.
                val errorMessage = when (response.code()) {
                    409 -> "Неверный код подтверждения"
                    else -> "Ошибка проверки кода: ${response.code()}"
                }
                ApiResult.Error(errorMessage, response.code())
            }

        } catch (e: Exception) {
            ApiResult.Error("Проверьте подключение к интернету")
        }
}
