/*
 * Holds one point of interest for the map: its coordinates, category and icon references. It can
 * also be flattened into a string-keyed map.
 */
package com.renmefen.app.ui.screens.map.models

data class MapPoint(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val category: String,
    val iconResId: Int,
    val icon2DResId: Int? = null,
    val icon3DResId: Int? = null,
    val mapIconUrl: String? = null,
    val description: String? = null,
    val id: String? = null
) {
    fun toMap(): Map<String, Any?> {
        // The nullable URL, description and id become empty strings, so these keys never hold
        // null. The 2D and 3D icon ids are left out.
        return mapOf(
            "name" to name,
            "latitude" to latitude,
            "longitude" to longitude,
            "category" to category,
            "iconResId" to iconResId,
            "mapIconUrl" to (mapIconUrl ?: ""),
            "description" to (description ?: ""),
            "id" to (id ?: "")
        )
    }
}
