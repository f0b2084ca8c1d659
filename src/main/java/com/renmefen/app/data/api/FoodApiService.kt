/*
 * Retrofit endpoint for the list of food places.
 */
package com.renmefen.app.data.api

import com.renmefen.app.data.models.FoodPlaceApiItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FoodApiService {
    /**
     * limit and offset page the list; activeOnly is sent as the query flag active.
     */
    @GET("api/food/places")
    suspend fun getPlaces(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("active") activeOnly: Boolean
    ): Response<List<FoodPlaceApiItem>>
}
