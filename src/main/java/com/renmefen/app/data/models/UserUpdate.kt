package com.renmefen.app.data.models

/**
 * Body of updateUser. No SerializedName, so the JSON keys are the property names; Gson leaves
 * null fields out, so a profile edit sends no last_login.
 */
data class UserUpdate(
    val phone: String?,
    val name: String?,
    val email: String?,
    val city: String?,
    val last_login: String? = null
)
