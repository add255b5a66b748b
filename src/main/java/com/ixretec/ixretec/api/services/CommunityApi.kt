/*
 * Declares the Retrofit requests for a community's target groups and its member search, in a
 * signed-in and a public form. searchMembers and searchMembersLoggedOut only reorder their
 * arguments and call the annotated form. For example, searchMembers("ann", params, 2, 20, null,
 * "c1") requests communities/c1/members with q=ann, page=2 and per_page=20, plus the entries of
 * params.
 */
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

    /**
     * expand and channelId are each dropped from the URL when null.
     */
    @GET("groups/{groupId}/groups")
    fun getGroups(@Path("groupId") groupId: String, @Query("expand") expand: String?, @Query("channel_id") channelId: String?): Call<List<QuickList>>

    /**
     * Unlike the Response-returning functions, this returns the list itself, so a non-2xx reply
     * surfaces as a thrown retrofit2.HttpException.
     */
    @GET("communities/{communityId}/groups/favorites")
    suspend fun getFavoriteGroups(@Path("communityId") communityId: String, @Query("expand") expand: String?): List<QuickList>

    /** The callers name the community last; Retrofit takes a path parameter only before the query ones. */
    suspend fun searchMembers(
        query: String?,
        params: Map<String, String?>,
        page: Int,
        perPage: Int,
        include: String?,
        communityId: String,
    ): Response<SearchResult> = searchMembersOf(communityId, query, params, page, perPage, include)

    @GET("communities/{communityId}/members")
    suspend fun searchMembersOf(
        @Path("communityId") communityId: String,
        @Query("q") query: String?,
        @QueryMap params: Map<String, String?>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("include") include: String?,
    ): Response<SearchResult>

    /** The callers name the community last; Retrofit takes a path parameter only before the query ones. */
    suspend fun searchMembersLoggedOut(
        query: String?,
        params: Map<String, String>,
        page: Int,
        perPage: Int,
        include: String?,
        communityId: String,
    ): Response<SearchResult> = searchMembersLoggedOutOf(communityId, query, params, page, perPage, include)

    /**
     * The path starts with public/, and params is typed with non-null values, unlike in
     * searchMembersOf.
     */
    @GET("public/communities/{communityId}/members")
    suspend fun searchMembersLoggedOutOf(
        @Path("communityId") communityId: String,
        @Query("q") query: String?,
        @QueryMap params: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("include") include: String?,
    ): Response<SearchResult>
}
