/*
 * Retrofit endpoints for the news list and for a single news item.
 */
package com.renmefen.app.data.api

import com.renmefen.app.data.models.NewsApiItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface NewsApiService {
    @GET("api/news")
    suspend fun getNews(): Response<List<NewsApiItem>>

    /**
     * id fills the {id} path segment; the answer is one item, not a list.
     */
    @GET("api/news/{id}")
    suspend fun getNewsById(@Path("id") id: Int): Response<NewsApiItem>
}
