/*
 * Retrofit endpoints for a company's open sign-up requests (list, edit with PATCH, delete), the
 * roles of a community, and the signed-in account's e-mail confirmation. The methods mix three
 * return styles: Call, suspend Response, and a suspend bare body.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Sign-up requests to a company, the roles they can be given, and e-mail confirmation.
 */
interface SignupApi {
    @GET("companies/{companyId}/signup_requests")
    fun getOpenSignupRequests(@Path("companyId") companyId: String, @Query("expand") expand: String?): Call<List<SignupRequest>>

    @PATCH("signup_requests/{requestId}")
    fun editSignupRequest(@Path("requestId") requestId: String, @Body request: EditSignupRequest): Call<Void>

    @DELETE("signup_requests/{requestId}")
    suspend fun deleteSignupRequest(@Path("requestId") requestId: String): Response<Void>

    /**
     * Because this returns List<Role> directly rather than a Response, Retrofit throws an
     * HttpException on a non-2xx reply, and the caller has to catch it.
     */
    @GET("communities/{communityId}/roles")
    suspend fun getRoles(@Path("communityId") communityId: String, @Query("assignable") assignable: Boolean): List<Role>

    @POST("accounts/me/email/confirm")
    fun confirmEmailToken(@Body token: EmailConfirmToken): Call<Void>

    @POST("accounts/me/email/resend_confirmation")
    fun resendEmailConfirmation(): Call<Void>
}
