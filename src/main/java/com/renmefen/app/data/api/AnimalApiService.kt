package com.renmefen.app.data.api

import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.DataVersionResponse
import com.renmefen.app.data.models.PopularAnimals
import com.renmefen.app.data.models.ThematicRoute
import retrofit2.Response
import retrofit2.http.GET

/** The animals, the thematic routes and the popular list that the startup sync caches. */
interface AnimalApiService {
    /** Changes whenever the animals, routes or popular list change. */
    @GET("api/animals/version")
    suspend fun getDataVersion(): Response<DataVersionResponse>

    @GET("api/animals")
    suspend fun getAnimals(): Response<List<Animal>>

    @GET("api/routes")
    suspend fun getThematicRoutes(): Response<List<ThematicRoute>>

    @GET("api/animals/popular")
    suspend fun getPopularAnimals(): Response<List<PopularAnimals>>
}
