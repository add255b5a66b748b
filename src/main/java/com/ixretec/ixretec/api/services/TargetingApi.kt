/*
 * Retrofit endpoints for picking message recipients: the targeting categories of a community, the
 * QuickList that a targeting query returns, and the paged recipients of a group. getRecipients
 * takes a quicklist id and a target type in its path.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.api.model.TargetQuery
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Choosing the recipients of a message: categories, the group a choice gives, and its members.
 */
interface TargetingApi {
    /**
     * Returns the body type directly, so a non-2xx reply throws an HttpException instead of giving
     * a Response. channel_id and limit_by are dropped when null.
     */
    @GET("communities/{communityId}/targeting/categories")
    suspend fun getTargetCategories(
        @Path("communityId") communityId: String,
        @Query("channel_id") channelId: String?,
        @Query("limit_by") limitBy: String?,
    ): List<TargetCategory>

    /**
     * Like getTargetCategories, a non-2xx reply surfaces as a thrown HttpException.
     */
    @POST("communities/{communityId}/targeting/query")
    suspend fun getQueryResult(@Path("communityId") communityId: String, @Body query: TargetQuery.DTO): QuickList?

    @GET("communities/{communityId}/groups/{quicklistId}/recipients/{targetType}")
    suspend fun getRecipients(
        @Path("communityId") communityId: String,
        @Path("targetType") targetType: String,
        @Path("quicklistId") quicklistId: String,
        @Query("page") page: Int,
        @Query("expand") includes: String?,
    ): Response<List<Account>>
}
