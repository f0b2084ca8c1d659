package com.renmefen.app.data.models

/**
 * A food place as the food screens show it.
 */
data class FoodPlace(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String?
)

/** Null for a place without a name, which the lists leave out. */
fun FoodPlaceApiItem.toFoodPlace(): FoodPlace? {
    val title = name?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return FoodPlace(
        id = id,
        name = title,
        description = description?.trim().orEmpty(),
        imageUrl = imageUrl?.trim()?.takeIf { it.isNotEmpty() }
    )
}
