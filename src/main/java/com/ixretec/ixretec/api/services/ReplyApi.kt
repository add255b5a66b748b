/*
 * Retrofit endpoints addressed by a reply id: its paged child replies, posting and deleting a
 * child reply, and setting, clearing and listing the interested mark. Only getNestedReplies is
 * suspend and returns a Response; the rest return a Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Reply
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Replies on replies (threads), and likes of replies.
 */
interface ReplyApi {
    /**
     * Uses the same paging shape as MessagesApi.getRepliesSuspend, one level down: page, sort and
     * per_page are always sent, and expand is dropped when null.
     */
    @GET("replies/{replyId}/replies")
    suspend fun getNestedReplies(
        @Path("replyId") replyId: String,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("per_page") pageSize: Int,
        @Query("expand") include: String?,
    ): Response<List<Reply>>

    @POST("replies/{replyId}/replies")
    fun saveNestedReply(@Path("replyId") replyId: String, @Body reply: CreateReply, @Query("expand") expand: String?): Call<Reply>

    @DELETE("replies/{replyId}")
    fun deleteNestedReply(@Path("replyId") replyId: String): Call<Void>

    @POST("replies/{replyId}/interested")
    fun markInteresting(@Path("replyId") replyId: String): Call<Void>

    @DELETE("replies/{replyId}/interested")
    fun unMarkInteresting(@Path("replyId") replyId: String): Call<Void>

    @GET("replies/{replyId}/interested")
    fun getReplyInterested(@Path("replyId") replyId: String, @Query("expand") expand: String?): Call<List<Interest>>
}
