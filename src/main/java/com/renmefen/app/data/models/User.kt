package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * A user as the users endpoint returns it. A user who has just confirmed a new phone has no name
 * yet; the login flow sends such a user to registration.
 */
data class User(
    @SerializedName("id") val id: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("city") val city: String?
)
