package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * A food place as the food service lists it.
 */
data class FoodPlaceApiItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?
)
