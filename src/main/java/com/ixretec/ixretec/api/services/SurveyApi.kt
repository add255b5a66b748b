/*
 * Retrofit endpoints to read and post the survey submissions of a message, both returned as a Call
 * to execute or enqueue.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Submissions of the survey of a question message.
 */
interface SurveyApi {
    @GET("messages/{messageId}/survey/submissions")
    fun getSubmissions(@Path("messageId") messageId: String, @Query("expand") expand: String?): Call<List<SurveySubmission>>

    /**
     * The request body is a SurveySubmissionRequest, while the reply is read as a
     * SurveySubmission.
     */
    @POST("messages/{messageId}/survey/submissions")
    fun saveSurveySubmission(@Path("messageId") messageId: String, @Body submission: SurveySubmissionRequest): Call<SurveySubmission>
}
