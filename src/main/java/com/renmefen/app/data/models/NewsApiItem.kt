package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * API модели для новостей
 */
data class NewsApiItem(
    @SerializedName("id") val id: Int,
    @SerializedName("event_id") val eventId: Int?,
    @SerializedName("employee_id") val employeeId: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("event_date") val eventDate: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("video_url") val videoUrl: String?
)
