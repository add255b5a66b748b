/*
 * Retrofit endpoints for turnover reports: a company's reports (paged, or only the open ones), one
 * report by id, and posting a report for a period of a turnover scheme. Every method returns a
 * Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Turnover reports of a company.
 */
interface TurnoverApi {
    /**
     * page defaults to null, which Retrofit drops from the URL, so a caller can omit it but still
     * has to pass per_page.
     */
    @GET("communities/{communityId}/companies/{companyId}/turnover_reports")
    fun getTurnoverReportsOfCompany(
        @Path("communityId") communityId: String,
        @Path("companyId") companyId: String,
        @Query("expand") expand: String?,
        @Query("page") page: Int? = null,
        @Query("per_page") pageSize: Int,
    ): Call<List<TurnoverReport>>

    @GET("communities/{communityId}/companies/{companyId}/turnover_reports/open")
    fun getOpenTurnoverReportsOfCompany(@Path("communityId") communityId: String, @Path("companyId") companyId: String, @Query("expand") expand: String?): Call<List<OpenTurnoverReport>>

    @GET("turnover_reports/{reportId}")
    fun getTurnoverReport(@Path("reportId") reportId: String, @Query("expand") expand: String?): Call<TurnoverReport>

    /**
     * The report is posted under the scheme and period, not under the company, and a
     * TurnoverReport is read back.
     */
    @POST("turnover_schemes/{schemeId}/periods/{periodId}/reports")
    fun saveReport(
        @Path("schemeId") schemeId: String,
        @Path("periodId") periodId: String,
        @Body submission: TurnoverReportSubmission,
        @Query("expand") expand: String?,
    ): Call<TurnoverReport>
}
