/*
 * One key/value pair with a numeric id, read from the JSON fields id, key and value.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class Parameter(
    @SerializedName("id")
    val id: Int,

    @SerializedName("key")
    val key: String,

    @SerializedName("value")
    val value: String
)
