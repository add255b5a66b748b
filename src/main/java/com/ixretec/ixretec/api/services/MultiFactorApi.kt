/*
 * Retrofit endpoints for the signed-in account's second factors: listing them, enrolling a new
 * one, and issuing and verifying a challenge for a factor by its id. Every method is suspend and
 * returns a Response, so an HTTP error shows up as an unsuccessful Response rather than an
 * exception.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.AuthFactorEnrollment
import com.ixretec.ixretec.api.model.CreateChallenge
import com.ixretec.ixretec.api.model.CreateFactor
import com.ixretec.ixretec.api.model.VerifyAuthFactor
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Second sign-in factors of the account.
 */
interface MultiFactorApi {
    @GET("accounts/me/factors")
    suspend fun getFactors(): Response<List<AuthFactor>>

    @POST("accounts/me/factors")
    suspend fun createFactor(@Body factor: CreateFactor): Response<AuthFactorEnrollment>

    @POST("accounts/me/factors/{factorId}/challenges")
    suspend fun createChallenge(@Path("factorId") factorId: String, @Body challenge: CreateChallenge): Response<AuthChallenge>

    @POST("accounts/me/factors/{factorId}/verify")
    suspend fun verifyFactor(@Path("factorId") factorId: String, @Body verify: VerifyAuthFactor): Response<AuthFactor>
}
