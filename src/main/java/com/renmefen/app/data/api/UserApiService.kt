/*
 * Retrofit endpoints for reading, editing and deleting one user, each addressed by its id in the
 * path and sent with the Authorization header.
 */
package com.renmefen.app.data.api

import com.renmefen.app.data.models.User
import com.renmefen.app.data.models.UserUpdate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path

/** authorization is the whole header value, "Bearer <access token>". */
interface UserApiService {
    @GET("api/users/{id}")
    suspend fun getUserById(@Path("id") userId: String, @Header("Authorization") authorization: String): Response<User>

    /**
     * The parameter is named username but fills the same {id} segment as the other two calls.
     */
    @PATCH("api/users/{id}")
    suspend fun updateUser(
        @Path("id") username: String,
        @Header("Authorization") authorization: String,
        @Body request: UserUpdate
    ): Response<User>

    /**
     * Response<Unit>: only the status shows success.
     */
    @DELETE("api/users/{id}")
    suspend fun deleteUser(@Path("id") userId: String, @Header("Authorization") authorization: String): Response<Unit>
}
