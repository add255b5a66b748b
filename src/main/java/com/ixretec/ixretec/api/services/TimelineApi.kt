/*
 * Retrofit endpoints for a community's channels: the channel list, one channel, a channel's
 * timeline, and the follow, read and pin actions on a channel. Every path nests the channel under
 * its community, so both ids are needed. Only getChannel is suspend; the rest return a Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.PinMessageRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Channels of a community and their timeline: follow, read, pin.
 */
interface TimelineApi {
    /**
     * channelId is nullable in Kotlin, but Retrofit rejects a null path value when it builds the
     * request, so a value must be passed. limit is always sent; from and to are dropped when null.
     */
    @GET("communities/{communityId}/channels/{channelId}/timeline")
    fun getTimeline(
        @Path("communityId") communityId: String,
        @Path("channelId") channelId: String?,
        @Query("expand") expand: String?,
        @Query("limit") limit: Int,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
    ): Call<List<CompleteMessage>>

    /**
     * all is a non-null Boolean, so it is always sent.
     */
    @GET("communities/{communityId}/channels")
    fun getChannels(@Path("communityId") communityId: String, @Query("expand") expand: String?, @Query("all") all: Boolean): Call<List<Channel>>

    @GET("communities/{communityId}/channels/{channelId}")
    suspend fun getChannel(@Path("communityId") communityId: String, @Path("channelId") channelId: String, @Query("expand") expand: String?): Response<Channel>

    @POST("communities/{communityId}/channels/{channelId}/follow")
    fun followChannel(@Path("communityId") communityId: String, @Path("channelId") channelId: String, @Query("expand") expand: String?): Call<Channel>

    @DELETE("communities/{communityId}/channels/{channelId}/follow")
    fun unFollowChannel(@Path("communityId") communityId: String, @Path("channelId") channelId: String, @Query("expand") expand: String?): Call<Channel>

    @POST("communities/{communityId}/channels/{channelId}/read")
    fun markChannelRead(@Path("communityId") communityId: String, @Path("channelId") channelId: String): Call<Void>

    /**
     * Pinning sends a PinMessageRequest body and unpinning sends none; both read a Channel back.
     */
    @POST("communities/{communityId}/channels/{channelId}/pin")
    fun pinMessage(@Path("communityId") communityId: String, @Path("channelId") channelId: String, @Body request: PinMessageRequest): Call<Channel>

    @DELETE("communities/{communityId}/channels/{channelId}/pin")
    fun unPinMessage(@Path("communityId") communityId: String, @Path("channelId") channelId: String): Call<Channel>
}
