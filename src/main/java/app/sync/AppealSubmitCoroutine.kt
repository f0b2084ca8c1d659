/*
 * Submits an appeal in two steps: it uploads the media with uploadAppealMedia, then sends a create
 * request through executeWithToken. That request carries the returned URLs, the local submission
 * time and the zone id. An upload error is returned unchanged, and any thrown exception becomes a
 * generic connection error.
 */
package app.sync

import android.net.Uri
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.AppealCreateRequest
import java.time.OffsetDateTime
import java.time.ZoneId

suspend fun AppealRepository.submitAppeal(
        mediaUris: List<Uri>,
        title: String,
        description: String,
        category: String,
        contact: String
    ): ApiResult<*> {
        return try {
            val uploadResult = uploadAppealMedia(mediaUris)
            if (uploadResult is ApiResult.Error) {
                return uploadResult
            }

            // Any non-Error result other than Success, or a Success with null data, yields an
            // empty URL list.
            val mediaUrls = (uploadResult as? ApiResult.Success)?.data ?: emptyList()

            // OffsetDateTime text is ISO-8601 with the device offset, and the zone id is sent
            // separately.
            val submittedAt = OffsetDateTime.now(ZoneId.systemDefault()).toString()

            val request = AppealCreateRequest(
                title = title,
                description = description,
                category = category,
                contact = contact,
                media_url = mediaUrls,
                submitted_at = submittedAt,
                timezone = ZoneId.systemDefault().id
            )

            executeWithToken(errorMessage = "Ошибка отправки обращения") { token ->
                appealApi.createAppeal(
                    authorization = "Bearer $token",
                    request = request
                )
            }
        } catch (e: Exception) {
            ApiResult.Error("Проверьте подключение к интернету")
        }
}
