package com.renmefen.app.data.remote;

import H5.Response;

import J5.GET;

import T4.Continuation;

public interface VersionApi {

    /**
     * The result is delivered through $completion as a Response wrapping VersionResponse.
     */
    @GET("api/version")
    Object getLatestVersion(Continuation<? super Response<VersionResponse>> $completion);
}
