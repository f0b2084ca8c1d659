package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of uploadAppealMedia: one URL per uploaded file, in upload order.
 */
data class MediaUploadResponse(
    @SerializedName("media_urls") val mediaUrls: List<String>
)
