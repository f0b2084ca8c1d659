/*
 * Describes a thematic route read from JSON: its name, an optional image, optional duration and
 * distance text, a circular flag, descriptions and the ids of its animals.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class ThematicRoute(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("duration")
    val duration: String? = null,

    @SerializedName("distance")
    val distance: String? = null,

    @SerializedName("is_circular")
    val isCircular: Boolean = false,

    @SerializedName("finish_description")
    val finishDescription: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("animals_id")
    val animalsId: List<Int>,
) {
    /**
     * The key depends on id alone, so id 7 gives route_image_7, and a changed imageUrl still maps
     * to the same key.
     */
    fun getImageCacheKey() = "route_image_$id"
}
