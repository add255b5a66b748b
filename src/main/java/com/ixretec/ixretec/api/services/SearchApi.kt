/*
 * Declares the single universal search request.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.UniversalSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The universal search over a community's content.
 */
interface SearchApi {
    /**
     * Each entry of groupBy and categories is sent as its own repeated parameter
     * (group_by=a&group_by=b), and an empty list sends none. q and expand are dropped when null.
     */
    @GET("search")
    suspend fun universalSearch(
        @Query("q") q: String?,
        @Query("group_by") groupBy: List<String>,
        @Query("categories") categories: List<String>,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("expand") fields: String?,
    ): Response<UniversalSearchResponse>
}
