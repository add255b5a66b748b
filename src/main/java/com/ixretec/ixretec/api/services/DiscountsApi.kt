/*
 * Declares the Retrofit requests for the discounts of a service, for favorites, for the discount
 * submissions members send, and for the replies on a submission. The suspend functions return a
 * Response, while saveReply and deleteReply are Calls the caller runs. Listing requests page
 * through page and per_page, which are always sent.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import com.ixretec.ixretec.api.model.Reply
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Discounts of a discounts service, members' discount submissions, and their replies.
 */
interface DiscountsApi {
    @GET("discounts/{discountId}")
    suspend fun getDiscount(@Path("discountId") discountId: String, @Query("expand") expand: String?): Response<DiscountDTO>

    @POST("services/{serviceId}/discounts/favorites")
    suspend fun markFavorite(@Path("serviceId") serviceId: String?, @Body request: FavoriteDiscountRequest): Response<DiscountDTO>

    @HTTP(method = "DELETE", path = "services/{serviceId}/discounts/favorites", hasBody = true)
    suspend fun unMarkFavorite(@Path("serviceId") serviceId: String?, @Body request: FavoriteDiscountRequest): Response<DiscountDTO>

    /**
     * sort is required, while query is omitted when null. The favorites listing below takes the
     * same arguments against the favorites path.
     */
    @GET("services/{serviceId}/discounts")
    suspend fun getDiscounts(@Path("serviceId") serviceId: String, @Query("page") page: Int, @Query("per_page") pageSize: Int, @Query("sort") sort: String, @Query("query") query: String?): Response<List<DiscountDTO>>

    @GET("services/{serviceId}/discounts/favorites")
    suspend fun getFavoriteDiscounts(@Path("serviceId") serviceId: String, @Query("page") page: Int, @Query("per_page") pageSize: Int, @Query("sort") sort: String, @Query("query") query: String?): Response<List<DiscountDTO>>

    @GET("discount_submissions/{submissionId}")
    suspend fun getSubmission(@Path("submissionId") submissionId: String, @Query("expand") expand: String?): Response<DiscountSubmission>

    /**
     * The body goes out as JSON, and expand rides along as a query value when not null.
     */
    @POST("services/{serviceId}/discount_submissions")
    suspend fun createDiscount(@Path("serviceId") serviceId: String, @Body discount: CreateDiscount, @Query("expand") expand: String?): Response<DiscountSubmission>

    /**
     * The last parameter is named include but goes out as expand, as on getMySubmissions.
     */
    @GET("services/{serviceId}/discount_submissions")
    suspend fun getSubmissions(@Path("serviceId") serviceId: String, @Query("page") page: Int, @Query("per_page") pageSize: Int, @Query("expand") include: String?): Response<List<DiscountSubmission>>

    @GET("services/{serviceId}/discount_submissions/mine")
    suspend fun getMySubmissions(@Path("serviceId") serviceId: String, @Query("page") page: Int, @Query("per_page") pageSize: Int, @Query("expand") include: String?): Response<List<DiscountSubmission>>

    /**
     * sort, page and per_page are always sent; expand is sent only when not null.
     */
    @GET("discount_submissions/{submissionId}/replies")
    suspend fun getReplies(
        @Path("submissionId") submissionId: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
        @Query("expand") expand: String?,
    ): Response<List<Reply>>

    @POST("discount_submissions/{submissionId}/replies")
    fun saveReply(@Path("submissionId") submissionId: String, @Body reply: CreateReply, @Query("expand") expand: String?): Call<Reply>

    /**
     * Call<Void> discards any reply body, so only the status tells whether the reply was removed.
     */
    @DELETE("discount_submissions/{submissionId}/replies/{replyId}")
    fun deleteReply(@Path("submissionId") submissionId: String, @Path("replyId") replyId: String): Call<Void>
}
