/*
 * Retrofit endpoints for issues_v2: the paged list of a community, one issue, creating an issue,
 * and follow-up writes on an existing issue by id (status, assignees, public and internal
 * attachments, rating, replies). Only getIssues is suspend; the rest return a Call to execute or
 * enqueue. The writes that return Call<Void> report success only through the status code.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.AddAttachments
import com.ixretec.ixretec.api.model.AddInternalAttachments
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.EditAssignees
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.RateIssue
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Issues of the issue-reporting service: list, write, workflow, assignees, attachments, rating.
 */
interface QuadeRoApi {
    /**
     * page may be null, which Retrofit drops from the URL, while per_page is always sent. Each
     * entry of filters becomes its own query parameter, so mapOf("a" to "b") adds a=b and an empty
     * map adds nothing.
     */
    @GET("communities/{communityId}/issues_v2")
    suspend fun getIssues(
        @Path("communityId") communityId: String,
        @Query("expand") expand: String?,
        @Query("page") page: Int?,
        @Query("per_page") pageSize: Int,
        @QueryMap filters: Map<String, String>,
    ): Response<List<IssueV2>>

    @GET("issues_v2/{issueId}")
    fun getIssue(@Path("issueId") issueId: String, @Query("expand") expand: String?): Call<IssueV2>

    /**
     * Posts to the same communities/.../issues_v2 path that getIssues reads, with the segment
     * filled from groupId.
     */
    @POST("communities/{groupId}/issues_v2")
    fun saveIssue(@Path("groupId") groupId: String, @Body issue: IssueV2Request, @Query("expand") expand: String?): Call<IssueV2>

    @PUT("issues_v2/{issueId}/status")
    fun updateStatus(@Path("issueId") issueId: String, @Body status: UpdateWorkflowStatus): Call<Void>

    @PUT("issues_v2/{issueId}/assignees")
    fun editAssignees(@Path("issueId") issueId: String, @Body assignees: EditAssignees): Call<Void>

    @POST("issues_v2/{issueId}/attachments")
    fun addAttachments(@Path("issueId") issueId: String, @Body attachments: AddAttachments): Call<Void>

    @POST("issues_v2/{issueId}/internal_attachments")
    fun addInternalAttachments(@Path("issueId") issueId: String, @Body attachments: AddInternalAttachments): Call<Void>

    /**
     * Unlike the other writes here, it reads a RateIssue back from the response body.
     */
    @POST("issues_v2/{issueId}/rating")
    fun rateResolvedIssue(@Path("issueId") issueId: String, @Body rating: RateIssue): Call<RateIssue>

    @GET("communities/{communityId}/issue_categories")
    fun getCategories(@Path("communityId") communityId: String): Call<List<IssueCategory>>

    @POST("issues_v2/{issueId}/replies")
    fun saveReply(@Path("issueId") issueId: String, @Body reply: CreateReply, @Query("expand") expand: String?): Call<Reply>
}
