/*
 * Declares the Retrofit requests that page through and post the internal replies of an issue. The
 * page size goes out as per_page although the parameter is named limit. saveReply is a Call the
 * caller executes or enqueues.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Internal replies of an issue, seen by its handlers only.
 */
interface InternalReplyApi {
    @GET("issues/{issueId}/internal_replies")
    suspend fun getInternalReplies(
        @Path("issueId") issueId: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("per_page") limit: Int,
        @Query("expand") includes: String?,
    ): Response<List<Reply>>

    @POST("issues/{issueId}/internal_replies")
    fun saveReply(@Path("issueId") issueId: String, @Body reply: CreateReply, @Query("expand") expand: String?): Call<Reply>
}
