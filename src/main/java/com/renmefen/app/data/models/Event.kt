/*
 * Holds one event for display, with Gson field names; optional fields default to null, an empty
 * list or an empty string.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("date") val date: String,
    @SerializedName("time") val time: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("tags") val tags: List<String> = emptyList(),
    @SerializedName("event_date") val eventDate: String? = null,
    @SerializedName("created_at") val createdAt: String = "",
) {
    /**
     * Depends only on id, so it stays stable if imageUrl changes.
     */
    val imageCacheKey: String
        get() = "event_image_${id}"
}
