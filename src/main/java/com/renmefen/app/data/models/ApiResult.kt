/*
 * Success carries data, Error carries a message and optional code. Error and Loading are typed
 * with Nothing, so they fit any ApiResult<T>.
 */
package com.renmefen.app.data.models

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String, val code: Int? = null) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}
