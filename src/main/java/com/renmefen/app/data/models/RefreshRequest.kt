/*
 * Request body holding a single refresh token string under the name refresh.
 */
package com.renmefen.app.data.models

data class RefreshRequest(
    val refresh: String
)
