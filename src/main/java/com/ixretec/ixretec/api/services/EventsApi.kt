/*
 * Declares the Retrofit requests for the events of a community, the event messages of a group,
 * their attendees and their registrations. An event is written by posting an Event to a group's
 * messages, and it comes back as a Message, either through a Call or through a suspend Response.
 * Registrations hang under the message id. Their state moves through a named transition sent with
 * updateEventRegistrationStatus.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.AccountEntity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationRequest
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.UpdateEventRegistrationStatusRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Events of a community, writing them, and registrations.
 */
interface EventsApi {
    /**
     * past and calendar are always sent; from and to are optional and omitted when null.
     */
    @GET("communities/{communityId}/events")
    suspend fun getEvents(
        @Path("communityId") communityId: String,
        @Query("expand") fields: String?,
        @Query("past") past: Boolean,
        @Query("calendar") calendar: Boolean,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
    ): Result<List<Event>>

    @GET("messages/{messageId}")
    fun getMessage(@Path("messageId") messageId: String, @Query("expand") fields: String?): Call<Message>

    /**
     * isSilent is always sent, as "true" or "false"; saveMessageSuspend below hits the same path.
     */
    @POST("groups/{groupId}/messages")
    fun saveMessage(@Path("groupId") groupId: String, @Body event: Event, @Query("silent") isSilent: Boolean, @Query("expand") fields: String?): Call<Message>

    @POST("groups/{groupId}/messages")
    suspend fun saveMessageSuspend(@Path("groupId") groupId: String, @Body event: Event, @Query("silent") isSilent: Boolean, @Query("expand") fields: String?): Response<Message>

    @GET("messages/{messageId}/attendees")
    fun getAttendees(@Path("messageId") messageId: String, @Query("expand") expand: String?): Call<List<Presence>>

    /**
     * This returns a single registration, whereas getMyEventRegistrations returns the list for the
     * same message.
     */
    @GET("messages/{messageId}/registrations/mine/ongoing")
    suspend fun getMyOngoingEventRegistration(@Path("messageId") messageId: String, @Query("expand") fields: String?): Response<EventRegistration>

    @GET("messages/{messageId}/registrations/mine")
    suspend fun getMyEventRegistrations(@Path("messageId") messageId: String, @Query("expand") fields: String?): Response<List<EventRegistration>>

    /**
     * The reply is a list of registrations; successUrl and cancelUrl are sent only when not null.
     */
    @POST("messages/{messageId}/registrations")
    suspend fun registerForEvent(
        @Path("messageId") messageId: String,
        @Body request: EventRegistrationRequest,
        @Query("success_url") successUrl: String?,
        @Query("cancel_url") cancelUrl: String?,
        @Query("expand") expand: String?,
    ): Response<List<EventRegistration>>

    @PATCH("messages/{messageId}/registrations/{registrationId}")
    suspend fun updateEventRegistrationStatus(
        @Path("messageId") messageId: String,
        @Path("registrationId") registrationId: String,
        @Body request: UpdateEventRegistrationStatusRequest,
    ): Response<EventRegistration>

    /**
     * Response<Unit> carries no body, so the status code alone tells whether the registration was
     * deleted.
     */
    @DELETE("messages/{messageId}/registrations/{registrationId}")
    suspend fun deleteRegistration(@Path("messageId") messageId: String, @Path("registrationId") registrationId: String): Response<Unit>

    /**
     * messageId is required here, unlike the nullable q, and per_page and page are always sent.
     */
    @GET("communities/{communityId}/events/members")
    suspend fun searchEventMembers(
        @Path("communityId") communityId: String,
        @Query("q") query: String?,
        @Query("message_id") messageId: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
    ): Response<List<AccountEntity>>
}
