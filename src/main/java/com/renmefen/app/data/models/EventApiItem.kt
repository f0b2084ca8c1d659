package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/** Событие в том виде, в каком его отдаёт API. */
data class EventApiItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("event_date") val eventDate: String?,
    @SerializedName("event_time") val eventTime: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("updated_by_user_id") val updatedByUserId: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("image_url") val imageUrl: String?,
)
