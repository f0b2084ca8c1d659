/*
 * Bundles a user id with an auth token and a refresh token, each a full Token with its own expiry.
 */
package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

data class TokenPair(
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("auth_token")
    val authToken: Token,

    @SerializedName("refresh_token")
    val refreshToken: Token
)
