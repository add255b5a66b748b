/*
 * Declares the Retrofit requests on alarms, which the server returns as ChatChannel objects, on
 * their replies and on the companies that receive alarms. Several requests appear twice on the
 * same path: once as a Call to run or enqueue, and once as a suspend function returning a
 * Response. getAlarmRecipients and its suspend form are overloaded: a Boolean argument picks
 * alarms/recipients, and a String picks the recipients of that community.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.model.SendChatMessage
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Alarms (an alarm chat per alarm) and the companies that receive them.
 */
interface AlarmApi {
    /**
     * isTest is always sent, as "true" or "false". The reply is the chat of the new alarm, and
     * expand is omitted when null.
     */
    @POST("alarms")
    suspend fun createAlarm(@Query("is_test") isTest: Boolean, @Query("expand") expand: String?): Response<ChatChannel>

    @GET("alarms/{alarmId}")
    fun getAlarm(@Path("alarmId") alarmId: String): Call<ChatChannel>

    @GET("alarms/{alarmId}")
    suspend fun getAlarmSuspend(@Path("alarmId") alarmId: String): Response<ChatChannel>

    @GET("alarms")
    fun getAlarms(@Query("expand") expand: String?): Call<List<ChatChannel>>

    @GET("alarms/{alarmId}/replies")
    fun getAlarmReplies(@Path("alarmId") alarmId: String): Call<List<ChatMessageDTO>>

    /**
     * The reply comes back as the created ChatMessageDTO, so a caller can show it without
     * reloading getAlarmReplies.
     */
    @POST("alarms/{alarmId}/replies")
    suspend fun postAlarmReply(@Path("alarmId") alarmId: String, @Body message: SendChatMessage): Response<ChatMessageDTO>

    @POST("alarms/{alarmId}/on_my_way")
    suspend fun onMyWay(@Path("alarmId") alarmId: String): Response<Unit>

    @POST("alarms/{alarmId}/read")
    suspend fun markAlarmAsRead(@Path("alarmId") alarmId: String): Response<Unit>

    @POST("alarms/{alarmId}/close")
    suspend fun closeAlarm(@Path("alarmId") alarmId: String): Response<Unit>

    @GET("alarms/recipients")
    fun getAlarmRecipients(@Query("personal") personal: Boolean, @Query("expand") expand: String?): Call<List<Company>>

    @GET("communities/{communityId}/alarm_recipients")
    fun getAlarmRecipients(@Path("communityId") communityId: String, @Query("expand") expand: String?): Call<List<Company>>

    @GET("alarms/recipients")
    suspend fun getAlarmRecipientsSuspend(@Query("personal") personal: Boolean, @Query("expand") expand: String?): Response<List<Company>>

    @GET("communities/{communityId}/alarm_recipients")
    suspend fun getAlarmRecipientsSuspend(@Path("communityId") communityId: String, @Query("expand") expand: String?): Response<List<Company>>

    /**
     * Call<Void> ignores any reply body; only the status matters.
     */
    @POST("alarms/recipients")
    fun addAlarmRecipients(@Body recipients: Recipients): Call<Void>

    @HTTP(method = "DELETE", path = "alarms/recipients", hasBody = true)
    fun removeAlarmRecipients(@Body recipients: Recipients): Call<Void>
}
