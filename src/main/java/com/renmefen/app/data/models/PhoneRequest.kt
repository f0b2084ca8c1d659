/*
 * Request body whose only field is the phone number, held as a string.
 */
package com.renmefen.app.data.models

data class PhoneRequest(
    val phone: String
)
