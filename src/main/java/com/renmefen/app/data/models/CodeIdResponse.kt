package com.renmefen.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of requestCode: the id of the call that carries the code.
 */
data class CodeIdResponse(
    @SerializedName("code_id") val codeId: String
)
