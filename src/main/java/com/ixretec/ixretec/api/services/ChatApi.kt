package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.ChatChannelResponse
import com.ixretec.ixretec.api.model.ChatToken
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.SearchResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Chats of the chat service as the backend manages them: creation, edits, and who can be added.
 */
interface ChatApi {
    @GET("chat/token")
    suspend fun getChatToken(): Response<ChatToken>

    @POST("chat/channels")
    suspend fun createChatChannel(@Body channel: CreateChatChannel): Response<ChatChannelResponse>

    @PATCH("chat/channels/{cid}")
    suspend fun editChannel(@Path("cid") cid: String, @Body request: EditChannelRequest): Response<Unit>

    @PATCH("chat/channels/{cid}/roles")
    suspend fun editChannelRole(@Path("cid") cid: String, @Body request: EditChannelRoleRequest): Response<Unit>

    /**
     * The callers name the community third; Retrofit takes a path parameter only before the query
     * ones, so this hands on to [searchChatMembersOf].
     */
    suspend fun searchChatMembers(
        query: Map<String, String>,
        chatType: String,
        communityId: String,
        perPage: Int,
        page: Int,
        include: String?,
    ): Response<SearchResult> = searchChatMembersOf(communityId, query, chatType, perPage, page, include)

    @GET("communities/{communityId}/chat/members")
    suspend fun searchChatMembersOf(
        @Path("communityId") communityId: String,
        @QueryMap query: Map<String, String>,
        @Query("chat_type") chatType: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("include") include: String?,
    ): Response<SearchResult>
}
