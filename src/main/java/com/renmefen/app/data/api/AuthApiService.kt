package com.renmefen.app.data.api

import com.renmefen.app.data.models.CodeIdResponse
import com.renmefen.app.data.models.CodeRequest
import com.renmefen.app.data.models.PhoneRequest
import com.renmefen.app.data.models.RefreshRequest
import com.renmefen.app.data.models.TokenPair
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Log in by phone: a call brings a code, the code buys a token pair. */
interface AuthApiService {
    @POST("api/auth/request-code")
    suspend fun requestCode(@Body request: PhoneRequest): Response<CodeIdResponse>

    /** 409 when the code is wrong. */
    @POST("api/auth/verify-code")
    suspend fun verifyCode(@Body request: CodeRequest): Response<TokenPair>

    @POST("api/auth/refresh")
    suspend fun refreshToken(@Body request: RefreshRequest): Response<TokenPair>
}
