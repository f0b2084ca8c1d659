/*
 * Gson model of an order; JSON key class_ maps to classInfo.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("class_") val classInfo: ClassInfo
)
