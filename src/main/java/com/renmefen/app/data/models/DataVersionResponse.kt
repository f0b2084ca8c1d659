package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET api/animals/version: the version of the animals, routes and popular data.
 */
data class DataVersionResponse(
    @SerializedName("version") val version: String
)
