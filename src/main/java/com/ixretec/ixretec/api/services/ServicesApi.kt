/*
 * Retrofit endpoints for the services of a community, either listed or fetched one by id, each
 * returned as a Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Service
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The services of a community.
 */
interface ServicesApi {
    /**
     * include_core_services is a non-null Boolean, so it is always sent; expand is dropped when
     * null.
     */
    @GET("communities/{communityId}/services")
    fun getServices(
        @Path("communityId") communityId: String,
        @Query("include_core_services") includeCoreServices: Boolean,
        @Query("expand") expand: String?,
    ): Call<List<Service>>

    @GET("communities/{communityId}/services/{serviceId}")
    fun getService(@Path("communityId") communityId: String, @Path("serviceId") serviceId: String, @Query("expand") expand: String?): Call<Service>
}
