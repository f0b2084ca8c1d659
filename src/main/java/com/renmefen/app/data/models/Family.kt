package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/** Семья (семейство). */
data class Family(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Order,
)
