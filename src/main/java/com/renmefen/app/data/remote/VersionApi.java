/*
 * Retrofit GET to api/version; the Continuation parameter makes it a Kotlin suspend call returning
 * the full HTTP Response.
 */
package com.renmefen.app.data.remote;

import retrofit2.Response;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

public interface VersionApi {

    @GET("api/version")
    Object getLatestVersion(Continuation<? super Response<VersionResponse>> $completion);
}
