/*
 * Retrofit endpoints on one message and what hangs off it: reading it, posting it to a group,
 * deleting it, following it, the interested mark, votes and replies. Most methods return a Call
 * that must be executed or enqueued. The suspend ones return a Response, so an HTTP error arrives
 * as an unsuccessful Response, and only a network or conversion failure throws. Paired POST and
 * DELETE calls on the same path (follow, interested) set and clear one mark.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Vote
import com.ixretec.ixretec.api.model.VoteRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Messages: reading, writing, following, likes, votes and replies.
 */
interface MessagesApi {
    @GET("messages/{messageId}")
    fun getMessage(@Path("messageId") messageId: String, @Query("expand") expand: String?): Call<Message>

    /**
     * silent is a non-null Boolean, so it is always sent as true or false; expand is left out when
     * null.
     */
    @POST("groups/{groupId}/messages")
    fun saveMessage(@Path("groupId") groupId: String, @Body message: Message, @Query("silent") isSilent: Boolean, @Query("expand") expand: String?): Call<Message>

    /**
     * Sends the same request as saveMessage for coroutine callers, so it can only be called from a
     * coroutine or another suspend function.
     */
    @POST("groups/{groupId}/messages")
    suspend fun saveMessageSuspend(@Path("groupId") groupId: String, @Body message: Message, @Query("silent") isSilent: Boolean, @Query("expand") expand: String?): Response<Message>

    @DELETE("messages/{messageId}")
    fun deleteMessage(@Path("messageId") messageId: String): Call<Void>

    @POST("messages/{messageId}/follow")
    fun followMessage(@Path("messageId") messageId: String): Call<Message>

    @DELETE("messages/{messageId}/follow")
    fun unFollowMessage(@Path("messageId") messageId: String): Call<Message>

    /**
     * Returns Call<Void>, so a success carries no body, only the status code.
     */
    @POST("messages/{messageId}/interested")
    fun markInteresting(@Path("messageId") messageId: String): Call<Void>

    @DELETE("messages/{messageId}/interested")
    fun unmarkInteresting(@Path("messageId") messageId: String): Call<Void>

    @GET("messages/{messageId}/interested")
    fun getInterested(@Path("messageId") messageId: String, @Query("expand") expand: String?): Call<List<Interest>>

    @GET("messages/{messageId}/replied_users")
    fun getRepliedUsers(@Path("messageId") messageId: String, @Query("expand") expand: String?): Call<List<Assignee>>

    @GET("messages/{messageId}/votes")
    fun getVotes(@Path("messageId") messageId: String): Call<List<Vote>>

    @POST("messages/{messageId}/votes")
    fun vote(@Path("messageId") messageId: String, @Body request: VoteRequest): Call<Void>

    @POST("messages/{messageId}/replies")
    fun saveReply(@Path("messageId") messageId: String, @Body reply: CreateReply, @Query("expand") expand: String?): Call<Reply>

    @DELETE("messages/{messageId}/replies/{replyId}")
    fun deleteReply(@Path("messageId") messageId: String, @Path("replyId") replyId: String): Call<Void>

    /**
     * Paging is by page number and per_page. page, sort and pageSize are non-null and always sent,
     * while expand (the include argument here) is dropped when null.
     */
    @GET("messages/{messageId}/replies")
    suspend fun getRepliesSuspend(
        @Path("messageId") messageId: String,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("per_page") pageSize: Int,
        @Query("expand") include: String?,
    ): Response<List<Reply>>
}
