/*
 * Records progress along one route keyed by route_id: the completed animal ids, the current index
 * and a completion flag, with an empty, unfinished start by default.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * lastUpdated defaults to the moment of construction, and copy() keeps the old timestamp unless a
 * new one is passed.
 */
data class RouteProgress(
    @SerializedName("route_id")
    val routeId: Int,

    @SerializedName("completed_animal_ids")
    val completedAnimalIds: List<Int> = emptyList(),

    @SerializedName("current_animal_index")
    val currentAnimalIndex: Int = 0,

    @SerializedName("is_completed")
    val isCompleted: Boolean = false,

    @SerializedName("last_updated")
    val lastUpdated: Long = System.currentTimeMillis()
)
