package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * A food place as the food service lists it. The id is a string, as the food_cafe/{placeId}
 * route takes it.
 */
data class FoodPlaceApiItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?
)
