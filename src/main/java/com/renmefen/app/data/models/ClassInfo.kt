package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * The zoological class an order belongs to (the "class_" object of an animal's order).
 */
data class ClassInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
