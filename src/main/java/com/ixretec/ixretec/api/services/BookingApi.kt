/*
 * Declares the Retrofit requests for bookables, their free slots and bookings. Nullable query
 * values such as from and expand are left out when null, while page and per_page are primitives
 * and always sent. Only getBookables is a Call; the others are suspend functions that return the
 * Response rather than throw on an HTTP error.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotSelectionForm
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Bookables of a booking service, their free slots, and bookings.
 */
interface BookingApi {
    @GET("services/{serviceId}/bookables")
    fun getBookables(@Path("serviceId") serviceId: String, @Query("from") from: Long?, @Query("expand") expand: String?): Call<List<Bookable>>

    @GET("bookables/{bookableId}")
    suspend fun getBookable(@Path("bookableId") bookableId: String, @Query("from") from: Long?, @Query("expand") expand: String?): Response<Bookable>

    @GET("bookings/{bookingId}")
    suspend fun getBooking(@Path("bookingId") bookingId: String, @Query("expand") expand: String?): Response<Booking>

    @POST("bookables/{bookableId}/bookings")
    suspend fun createBooking(@Path("bookableId") bookableId: String, @Body booking: CreateBooking): Response<Booking>

    /**
     * The body carries the new approval state and an optional reason, and the reply is the updated
     * Booking.
     */
    @PATCH("bookings/{bookingId}")
    suspend fun updateBookingStatus(@Path("bookingId") bookingId: String, @Body status: UpdateBookingStatus): Response<Booking>

    /**
     * sort becomes its query text through Retrofit's string conversion, which is toString unless a
     * registered converter supplies another.
     */
    @GET("services/{serviceId}/bookings/mine")
    suspend fun getMyBookings(
        @Path("serviceId") serviceId: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
        @Query("sort") sort: Booking.Sort,
        @Query("expand") expand: String?,
    ): Response<List<Booking>>

    /**
     * from is an Int here but a Long on the bookable requests. startPeriod and endPeriod are sent
     * as given and dropped when null.
     */
    @GET("bookables/{bookableId}/slot_selection")
    suspend fun getBookingSlotSelectionForm(
        @Path("bookableId") bookableId: String,
        @Query("from") from: Int?,
        @Query("start_period") startPeriod: String?,
        @Query("end_period") endPeriod: String?,
    ): Response<BookingSlotSelectionForm>
}
