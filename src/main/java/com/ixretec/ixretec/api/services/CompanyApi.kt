/*
 * Declares two Retrofit Call requests on a company by its id: its full profile and its accounts.
 * Each must be executed or enqueued, and expand is left out when null.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.FullCompany
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A company's profile and accounts.
 */
interface CompanyApi {
    @GET("companies/{companyId}")
    fun getCompany(@Path("companyId") companyId: String, @Query("expand") expand: String?): Call<FullCompany>

    @GET("companies/{companyId}/accounts")
    fun getAccounts(@Path("companyId") companyId: String, @Query("expand") expand: String?): Call<List<Account>>
}
