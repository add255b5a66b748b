/*
 * Retrofit endpoints for issue types, a community's issue list and issue status updates; each
 * method returns a Call that sends nothing until it is executed or enqueued.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Status
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Warnings (issue messages) of a community: their types, the list, and status changes.
 */
interface IssuesApi {
    @GET("groups/{groupId}/issue_types")
    fun getIssueTypes(@Path("groupId") groupId: String, @Query("expand") expand: String?): Call<List<IssueType>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so every filter here is optional
     * and passing only communityId asks for the unfiltered list. Status is written with the enum's
     * toString() unless a string converter is registered.
     */
    @GET("communities/{communityId}/issues")
    fun getIssues(
        @Path("communityId") communityId: String,
        @Query("expand") expand: String?,
        @Query("to") to: Long?,
        @Query("from") from: Long?,
        @Query("limit") limit: Int?,
        @Query("assigned_to_me") assignedToMe: Boolean?,
        @Query("reported_by_me") reportedByMe: Boolean?,
        @Query("type") type: String?,
        @Query("category") category: String?,
        @Query("status") status: Status.StatusEnum?,
    ): Call<List<Issue>>

    @PUT("issues/{issueId}/status")
    fun updateStatus(@Path("issueId") issueId: String, @Body status: Status): Call<Void>
}
