/*
 * Retrofit endpoints for request forms: the forms of a service, one form, and the submissions made
 * on a form. A submission can be created, edited, moved to a workflow status and replied to.
 * Submission lists come paged, either all of a service's submissions or only the caller's through
 * /mine. Most methods are suspend and return a Response, so HTTP errors come back as unsuccessful
 * Responses; getForms, saveReply and deleteReply return a Call instead.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Request forms of a forms service, submissions, their workflow and replies.
 */
interface RequestFormsApi {
    @GET("services/{serviceId}/forms")
    fun getForms(@Path("serviceId") serviceId: String, @Query("expand") expand: String?): Call<List<RequestForm>>

    @GET("forms/{formId}")
    suspend fun getForm(@Path("formId") formId: String, @Query("expand") expand: String?): Response<RequestForm>

    @GET("submissions/{submissionId}")
    suspend fun getSubmission(@Path("submissionId") submissionId: String, @Query("expand") expand: String?): Response<RequestSubmission>

    @POST("forms/{formId}/submissions")
    suspend fun createSubmission(@Path("formId") formId: String, @Body submission: CreateRequestSubmission): Response<RequestSubmission>

    /**
     * Takes the same CreateRequestSubmission body as createSubmission and sends it with PUT to the
     * submission's own path.
     */
    @PUT("submissions/{submissionId}")
    suspend fun editSubmission(@Path("submissionId") submissionId: String, @Body submission: CreateRequestSubmission): Response<RequestSubmission>

    /**
     * Unlike the Call<Void> status updates of the issue APIs, this one returns the submission in
     * its body.
     */
    @PUT("submissions/{submissionId}/status")
    suspend fun updateSubmissionStatus(@Path("submissionId") submissionId: String, @Body status: UpdateWorkflowStatus): Response<RequestSubmission>

    @GET("services/{serviceId}/submissions")
    suspend fun getSubmissions(@Path("serviceId") serviceId: String, @Query("page") page: Int, @Query("per_page") pageSize: Int, @Query("expand") includes: String?): Response<List<RequestSubmission>>

    @GET("services/{serviceId}/submissions/mine")
    suspend fun getMySubmissions(@Path("serviceId") serviceId: String, @Query("page") page: Int, @Query("per_page") pageSize: Int, @Query("expand") includes: String?): Response<List<RequestSubmission>>

    /**
     * The Kotlin parameter order fills the sort query parameter; page, sort and per_page are
     * always sent.
     */
    @GET("submissions/{submissionId}/replies")
    suspend fun getReplies(
        @Path("submissionId") submissionId: String,
        @Query("page") page: Int,
        @Query("sort") order: String,
        @Query("per_page") pageSize: Int,
        @Query("expand") expand: String?,
    ): Response<List<Reply>>

    @POST("submissions/{submissionId}/replies")
    fun saveReply(@Path("submissionId") submissionId: String, @Body reply: CreateReply, @Query("expand") expand: String?): Call<Reply>

    /**
     * Declared as Call<Void?>; as with Call<Void>, a success has no body to read.
     */
    @DELETE("submissions/{submissionId}/replies/{replyId}")
    fun deleteReply(@Path("submissionId") submissionId: String, @Path("replyId") replyId: String): Call<Void?>
}
