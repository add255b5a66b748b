/*
 * Retrofit endpoints for the bans held by a store-ban service, its terms text, and the caller's
 * terms status and acceptance. All but getBan are suspend and return a Response.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.BanTerms
import com.ixretec.ixretec.api.model.BanTermsStatus
import com.ixretec.ixretec.api.model.Storeban
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Store bans of a store-ban service and its terms.
 */
interface StorebanApi {
    /**
     * status is a list, so each value becomes a repeated status parameter, and a null or empty
     * list sends none. from and q are dropped when null.
     */
    @GET("services/{serviceId}/storebans")
    suspend fun getStorebans(
        @Path("serviceId") communityId: String,
        @Query("from") from: Long?,
        @Query("per_page") perPage: Int,
        @Query("q") textQuery: String?,
        @Query("status") status: List<String>?,
    ): Response<List<Storeban>>

    /**
     * Reads the same item type as getStorebans, but from the bans path, bounded by from, to and
     * limit instead of per_page and a text query.
     */
    @GET("services/{serviceId}/bans")
    suspend fun getBans(
        @Path("serviceId") serviceId: String,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
        @Query("limit") limit: Int?,
    ): Response<List<Storeban>>

    @GET("storebans/{banId}")
    fun getBan(@Path("banId") banId: String): Call<Storeban>

    @GET("services/{serviceId}/terms")
    suspend fun getTermsText(@Path("serviceId") serviceId: String): Response<BanTerms>

    @GET("services/{serviceId}/terms/status")
    suspend fun getTermsStatus(@Path("serviceId") serviceId: String): Response<BanTermsStatus>

    @POST("services/{serviceId}/terms/accept")
    suspend fun acceptTermsStatus(@Path("serviceId") serviceId: String): Response<Void>
}
