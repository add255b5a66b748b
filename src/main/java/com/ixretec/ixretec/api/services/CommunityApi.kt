package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResult
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Target groups and the member search of a community.
 */
interface CommunityApi {
    @GET("communities/{communityId}/groups/{groupId}")
    fun getGroup(@Path("communityId") communityId: String, @Path("groupId") groupId: String, @Query("expand") expand: String?): Call<QuickList>

    @GET("groups/{groupId}/groups")
    fun getGroups(@Path("groupId") groupId: String, @Query("expand") expand: String?, @Query("channel_id") channelId: String?): Call<List<QuickList>>

    @GET("communities/{communityId}/groups/favorites")
    suspend fun getFavoriteGroups(@Path("communityId") communityId: String, @Query("expand") expand: String?): List<QuickList>

    @GET("communities/{communityId}/members")
    suspend fun searchMembers(
        @Query("q") query: String?,
        @QueryMap params: Map<String, String?>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("include") include: String?,
        @Path("communityId") communityId: String,
    ): Response<SearchResult>

    @GET("public/communities/{communityId}/members")
    suspend fun searchMembersLoggedOut(
        @Query("q") query: String?,
        @QueryMap params: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("include") include: String?,
        @Path("communityId") communityId: String,
    ): Response<SearchResult>
}
