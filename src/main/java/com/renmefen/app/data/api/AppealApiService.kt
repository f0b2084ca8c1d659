package com.renmefen.app.data.api

import com.renmefen.app.data.models.AppealCreateRequest
import com.renmefen.app.data.models.MediaUploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Support appeals: the attachments go up first, the appeal then names their URLs. */
interface AppealApiService {
    /** Each part is a form field "files". */
    @Multipart
    @POST("api/appeals/media")
    suspend fun uploadAppealMedia(
        @Header("Authorization") authorization: String,
        @Part mediaParts: List<MultipartBody.Part>
    ): Response<MediaUploadResponse>

    @POST("api/appeals")
    suspend fun createAppeal(
        @Header("Authorization") authorization: String,
        @Body request: AppealCreateRequest
    ): Response<Unit>
}
