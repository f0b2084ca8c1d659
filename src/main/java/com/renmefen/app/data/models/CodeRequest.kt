package com.renmefen.app.data.models

/**
 * Body of verifyCode: the phone the code was sent to and the code the user typed.
 */
data class CodeRequest(
    val phone: String,
    val code: String
)
