/*
 * Pairs an image's id with its URL, as parsed by Gson.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class AnimalImage(
    @SerializedName("id") val id: Int,
    @SerializedName("url") val url: String
)
