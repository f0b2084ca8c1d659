/*
 * Retrofit endpoint for the events list, fetched whole with no paging and no auth header.
 */
package com.renmefen.app.data.api

import com.renmefen.app.data.models.EventApiItem
import retrofit2.Response
import retrofit2.http.GET

interface EventApiService {
    @GET("api/events")
    suspend fun getEvents(): Response<List<EventApiItem>>
}
