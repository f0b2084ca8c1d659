/*
 * Uploads appeal attachments and handles the access and refresh tokens for authorised requests.
 * uploadAppealMedia filters URIs by MIME type and copies each into a size-limited temp file in the
 * cache directory. It builds multipart parts from those files and sends them through
 * executeWithToken. executeWithToken gets a token from getAccessToken, which returns the stored
 * token or calls refreshSession. On 401 or 403 it forces one refresh and retries once.
 * refreshSession is serialised by refreshMutex, and clearSession wipes the stored session data.
 */
package app.sync

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import app.cart.FoodCartStore
import app.di.ServiceLocator
import app.util.SessionPrefs
import com.google.gson.Gson
import com.renmefen.app.data.api.AppealApiService
import com.renmefen.app.data.api.AuthApiService
import com.renmefen.app.data.api.UserApiService
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.RefreshRequest
import com.renmefen.app.data.models.Token
import com.renmefen.app.data.models.TokenPair
import java.io.File
import kotlinx.coroutines.sync.Mutex
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Репозиторий авторизации с встроенной защитой от конкурентного refresh (TokenMutex).
 */
class AppealRepository(context: Context) {

    val authApi: AuthApiService = ServiceLocator.authApi.value
    val userApi: UserApiService = ServiceLocator.userApi.value
    val appealApi: AppealApiService     = ServiceLocator.appealApi.value
    /**
     * getAccessToken, isAuthenticated and refreshSession read the tokens and "user_id" from this
     * store, and refreshSession writes a new pair back with saveTokens.
     */
    val authPrefs = SessionPrefs(context, 27)
    @JvmField val userPrefs = SessionPrefs(context, 28)
    private val appContext = context.applicationContext

    /**
     * Не даёт нескольким корутинам обновлять токены одновременно.
     */
    private val refreshMutex = Mutex()

    /**
     * Загружает медиафайлы обращения и возвращает список URL.
     * Допустимые форматы: JPEG, PNG, WebP, MP4, QuickTime. Максимум 10 файлов.
     */
    suspend fun uploadAppealMedia(uris: List<Uri>): ApiResult<List<String>> {
        // Empty input succeeds at once, with no token lookup and no network call.
        if (uris.isEmpty()) return ApiResult.Success(emptyList())

        val maxSize = MAX_FILE_SIZE_BYTES
        val allowedMime = ALLOWED_MIME_TYPES

        // Records each temp file as soon as it is created, so the catch below can delete it if an
        // exception escapes the mapping before prepared exists.
        val createdFiles = mutableListOf<File>()
        val prepared = try {
            // The limit applies before filtering. With 12 URIs, two of which in the first 10 are
            // unsupported, at most 8 parts are built and the last 2 URIs are never checked.
            uris
            .take(MAX_FILES)
            .mapNotNull { uri ->
                val mimeType = appContext.contentResolver.getType(uri)
                // URIs with an unknown or unsupported type are skipped silently.
                if (mimeType == null || mimeType !in allowedMime) return@mapNotNull null

                // The suffix comes from the subtype with non-alphanumerics removed. For example,
                // "video/quicktime" becomes "quicktime", and take(8) turns it into ".quicktim".
                val extension = mimeType.substringAfter("/").filter { it.isLetterOrDigit() }
                val tmpFile = File.createTempFile(
                    "appeal_media_",
                    ".${extension.take(8)}",
                    appContext.cacheDir
                )
                createdFiles += tmpFile

                val written = appContext.contentResolver.openInputStream(uri)
                    ?.use { input ->
                        tmpFile.outputStream().use { out ->
                            var total = 0L
                            val buf = ByteArray(8_192)
                            var read = 0
                            // read returns -1 at end of stream, and a zero-byte read keeps the
                            // loop going.
                            while (input.read(buf).also { read = it } >= 0) {
                                total += read
                                // The running total is checked before the chunk is written. A file
                                // of exactly 26,214,400 bytes passes, while one more byte deletes
                                // the file and skips the URI.
                                if (total > maxSize) {
                                    tmpFile.delete()
                                    return@use false
                                }
                                out.write(buf, 0, read)
                            }
                            true
                        }
                    }
                    ?: run { tmpFile.delete(); false }

                if (!written) return@mapNotNull null

                val mediaType = mimeType.toMediaTypeOrNull()
                val requestBody = tmpFile.asRequestBody(mediaType)
                val part = MultipartBody.Part.createFormData(
                    "files",
                    tmpFile.name,
                    requestBody
                )
                part to tmpFile
            }
        } catch (e: Throwable) {
            // Rethrows the original exception after cleanup.
            createdFiles.forEach { it.delete() }
            throw e
        }

        val parts = prepared.map { it.first }
        // If every URI was rejected, an error is returned without a network call.
        if (parts.isEmpty()) return ApiResult.Error("Не удалось подготовить вложения")

        return try {
            // The block may run twice because of the retry, so each call gets a fresh list. The
            // parts read from the temp files, which still exist until the finally block runs.
            val result = executeWithToken("Ошибка загрузки вложений") { token ->
                uploadAppealMediaWithToken(token, ArrayList(parts))
            }

            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.mediaUrls)
                is ApiResult.Error   -> result
                // Loading is not a final outcome here, so it is reported as an error.
                ApiResult.Loading    -> ApiResult.Error("Ошибка загрузки вложений")
            }
        } finally {
            // Runs after success, error or exception, removing the temp files that produced parts.
            prepared.forEach { (_, tmpFile) -> tmpFile.delete() }
        }
    }

    /**
     * With no token, an error is returned without calling block. If the forced refresh yields no
     * token, the original 401/403 response is turned into the error. A successful response with a
     * null body is also an error, and it carries the HTTP code.
     */
    suspend fun <T> executeWithToken(errorMessage: String, block: suspend (token: String) -> Response<T>): ApiResult<T> {
        val token = getAccessToken()
        if (token == null) return ApiResult.Error("Нет валидных токенов авторизации")
        var response = block(token)
        if (response.code() == 401 || response.code() == 403) {
            val newToken = refreshSession(force = true)?.authToken?.token
            if (newToken != null) response = block(newToken)
        }
        if (!response.isSuccessful) return ApiResult.Error("$errorMessage: ${response.code()}", response.code())
        return response.body()?.let { body -> ApiResult.Success(body) } ?: ApiResult.Error("$errorMessage: ${response.code()}", response.code())
    }


    /**
     * A stored token is returned without checking its expiry. Otherwise refreshSession(force =
     * false) falls through to the network refresh, because no access token is stored.
     */
    suspend fun getAccessToken(): String? {
        if (authPrefs.hasAccessToken()) return authPrefs.accessToken()
        return refreshSession(force = false)?.authToken?.token
    }

    /**
     * Any exception from the store reads as not authenticated.
     */
    fun isAuthenticated(): Boolean =
        try {
            authPrefs.hasAccessToken() || authPrefs.hasRefreshToken()
        } catch (_: Exception) {
            false
        }

    /** Полный сброс сессии: токены, кэш корзины, маршруты, флаг аутентификации. */
    fun clearSession() {
        // Only the auth store clear swallows exceptions. A failure in any later step propagates,
        // leaving the remaining steps undone.
        try {
            authPrefs.prefs().edit { clear() }
        } catch (_: Exception) {}
        userPrefs.securePrefs.value.edit { clear() }
        FoodCartStore.selection.clear()
        FoodCartStore.prefs?.edit { clear() }
        val routePrefs = appContext.getSharedPreferences(
            "route_progress_prefs", Context.MODE_PRIVATE
        )
        Gson()
        routePrefs.edit { clear() }
        val appPrefs = appContext.getSharedPreferences("zoo_nsk_app_prefs", Context.MODE_PRIVATE)
        appPrefs.edit { putBoolean("is_authenticated", false) }
    }

    suspend fun refreshSession(force: Boolean): TokenPair? {
        // Locked outside the try and unlocked in finally, so every return or exception releases
        // it. A non-forced caller that waited can then find the tokens the previous holder saved.
        refreshMutex.lock()
        try {
            // Builds a pair from the stored values with a fixed far-future expiry. If "user_id" is
            // missing, or reading it throws (which also clears the auth store), null is returned.
            if (!force && authPrefs.hasAccessToken()) {
                val access  = authPrefs.accessToken() ?: return null
                val userId  = try {
                    authPrefs.prefs().getString("user_id", null)
                } catch (_: Exception) {
                    try { authPrefs.prefs().edit { clear() } } catch (_: Exception) {}
                    null
                } ?: return null
                return TokenPair(
                    userId,
                    Token(access, "", "9999-12-31T23:59:59Z"),
                    Token(authPrefs.refreshToken() ?: "", "", "9999-12-31T23:59:59Z")
                )
            }
            if (!authPrefs.hasRefreshToken()) return null
            val refresh = authPrefs.refreshToken() ?: return null
            val response = authApi.refreshToken(RefreshRequest(refresh))
            // A failed refresh returns null and leaves the stored tokens as they are.
            if (!response.isSuccessful) return null
            val pair = response.body() ?: return null
            // The pair is saved before returning, so the next getAccessToken reads the new access
            // token.
            authPrefs.saveTokens(pair)
            return pair
        } finally {
            refreshMutex.unlock()
        }
    }

    private companion object {
        /**
         * 25 × 1024 × 1024 = 26,214,400 bytes per file.
         */
        const val MAX_FILE_SIZE_BYTES: Long = 25L * 1024 * 1024

        val ALLOWED_MIME_TYPES = setOf(
            "image/jpeg", "image/png", "image/webp",
            "video/mp4", "video/quicktime"
        )

        const val MAX_FILES = 10
    }
}
