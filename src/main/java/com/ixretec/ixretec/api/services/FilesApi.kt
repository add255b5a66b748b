/*
 * Declares the Retrofit requests that read a community's folders and files and that upload a file
 * for a company as multipart form data.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Folders and files of a community, and uploads.
 */
interface FilesApi {
    @GET("communities/{communityId}/resources/{resourceId}")
    fun getResource(@Path("communityId") communityId: String, @Path("resourceId") resourceId: String): Call<Resource>

    @GET("resources/{resourceId}")
    suspend fun getResourceById(@Path("resourceId") resourceId: String): Response<Resource>

    @Multipart
    @POST("companies/{companyId}/files")
    fun uploadFile(@Path("companyId") companyId: String, @Part file: MultipartBody.Part, @Part("type") type: RequestBody): Call<File>

    /**
     * This returns the File itself, so a non-2xx reply is thrown as retrofit2.HttpException.
     */
    @Multipart
    @POST("companies/{companyId}/files")
    suspend fun uploadFileSuspend(@Path("companyId") companyId: String, @Part file: MultipartBody.Part, @Part("type") type: RequestBody): File
}
