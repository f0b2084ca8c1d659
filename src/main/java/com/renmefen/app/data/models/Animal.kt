/*
 * Describes one animal as sent in JSON, with Gson mapping each snake_case key to its field through
 * @SerializedName.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin nullability. A missing name, family, parameters or images key
 * leaves null in a non-null field, and a missing id leaves 0.
 */
data class Animal(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("family") val family: Family,
    @SerializedName("parameters") val parameters: List<Parameter>,
    @SerializedName("description") val description: String?,
    @SerializedName("environment_description") val environmentDescription: String?,
    @SerializedName("zoo_description") val zooDescription: String?,
    @SerializedName("geolocation") val geolocation: List<String>?,
    @SerializedName("qr_url") val qrUrl: String?,
    @SerializedName("map_icon_url") val mapIconUrl: String?,
    @SerializedName("list_icon_url") val listIconUrl: String?,
    @SerializedName("audio_url") val audioUrl: String?,
    @SerializedName("images") val images: List<AnimalImage>
)
