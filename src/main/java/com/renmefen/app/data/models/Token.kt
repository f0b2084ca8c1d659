/*
 * A token string with its created and expires times, both kept as unparsed strings.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("token")
    val token: String,

    @SerializedName("created")
    val created: String,

    @SerializedName("expires")
    val expires: String
)
