/*
 * Declares the Retrofit requests for the charts and reports of a community. A FootfallServicePath
 * value fills the second path segment and so selects which figures are read.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.FootfallChart
import com.ixretec.ixretec.api.model.FootfallReportDTO
import com.ixretec.ixretec.api.model.FootfallServicePath
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Footfall and energy figures of a community, and their reports.
 */
interface FootfallApi {
    /**
     * range, zone and interval are each omitted when null. The enum becomes path text through
     * Retrofit's string conversion.
     */
    @GET("communities/{communityId}/{servicePath}/chart")
    fun getFootfallChart(
        @Path("communityId") communityId: String,
        @Path("servicePath") servicePath: FootfallServicePath,
        @Query("range") range: String?,
        @Query("zone") zone: String?,
        @Query("interval") interval: String?,
    ): Call<FootfallChart>

    @GET("communities/{communityId}/{servicePath}/reports")
    suspend fun getFootfallReports(
        @Path("communityId") communityId: String,
        @Path("servicePath") path: FootfallServicePath,
        @Query("page") page: Int,
    ): Response<List<FootfallReportDTO>>
}
