package com.ixretec.ixretec.saltoks.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The lock service account of the signed-in user: registration and the digital key of a device.
 */
interface SaltoService {
    @POST("v1/users/me/register")
    suspend fun registerUser(): Response<Unit>

    @GET("v1/devices/{deviceId}/mobile_key")
    suspend fun getMobileKey(@Path("deviceId") deviceId: String): MobileKey
}
