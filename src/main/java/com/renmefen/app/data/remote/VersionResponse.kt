package com.renmefen.app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET api/version: the latest app version, its notes and where to get it.
 */
data class VersionResponse(
    @SerializedName("version") val version: String,
    @SerializedName("release_notes") val releaseNotes: String,
    @SerializedName("download_url") val downloadUrl: String
)
