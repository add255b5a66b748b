/*
 * Declares the Retrofit requests on the signed-in account, most of them under accounts/me. The
 * suspend functions return a Response, so an HTTP error comes back in that Response and is not
 * thrown. The functions typed Call send nothing until the caller executes or enqueues them. Each
 * nullable expand is left out of the URL when null.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Device
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.SwitchActiveCompany
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.api.model.Welcome
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in account: profile, companies (environments), notifications and push devices.
 */
interface AccountApi {
    @GET("accounts/me")
    suspend fun getMyAccount(@Query("expand") expand: String?): Response<Account>

    @GET("accounts/me/environments")
    suspend fun getEnvironments(@Query("expand") expand: String?): Response<List<Environment>>

    @PUT("accounts/me/active_company")
    suspend fun switchActiveCompany(@Body body: SwitchActiveCompany): Response<Account>

    @PATCH("accounts/{accountId}")
    suspend fun editAccount(@Path("accountId") accountId: String, @Body fields: Map<String, @JvmSuppressWildcards Any?>): Response<Account>

    @GET("accounts/me/welcome")
    suspend fun getWelcome(): Response<Welcome>

    @POST("accounts/me/welcome/seen")
    suspend fun markWelcomeSeen(): Response<Unit>

    /**
     * This is a Call, unlike its suspend neighbours, so the credential check runs only once the
     * caller executes or enqueues it.
     */
    @POST("accounts/me/verify_credentials")
    fun verifyCredentials(@Body body: VerifyCredentials): Call<VerifyResult>

    @GET("accounts/me/notifications")
    fun getNotifications(@Query("expand") expand: String?): Call<List<Notification>>

    @POST("accounts/me/notifications/read")
    suspend fun markNotificationsRead(): Response<Unit>

    @GET("accounts/{accountId}")
    fun getAccount(@Path("accountId") accountId: String, @Query("expand") expand: String?): Call<Account>

    @POST("accounts/me/devices")
    suspend fun addDevice(@Body device: Device): Response<Unit>

    @HTTP(method = "DELETE", path = "accounts/me/devices", hasBody = true)
    suspend fun removeDevice(@Body device: Device): Response<Unit>
}
