/*
 * Retrofit declarations for listing, registering, re-certifying and removing the user's devices,
 * each a suspend call.
 */
package com.ixretec.ixretec.saltoks.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The devices of the signed-in user at the lock service (auth_api_url).
 */
interface DeviceService {
    @GET("v1/devices")
    suspend fun getDevices(): List<Device>

    @POST("v1/devices")
    suspend fun createDevice(@Body device: Device): Device

    @PUT("v1/devices/{deviceId}/certificate")
    suspend fun updateCertificate(@Path("deviceId") deviceId: String, @Body device: Device): Device

    /**
     * This returns the raw Response, so an error status reaches the caller as a value instead of
     * an exception.
     */
    @DELETE("v1/devices/{deviceId}")
    suspend fun deleteDevice(@Path("deviceId") deviceId: String): Response<Unit>
}
