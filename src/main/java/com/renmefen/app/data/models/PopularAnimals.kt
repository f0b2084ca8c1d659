/*
 * Pairs a record id with the list of animal ids read from JSON animals_id.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class PopularAnimals(
    @SerializedName("id")
    val id: Int,

    @SerializedName("animals_id")
    val animalsId: List<Int>
)
