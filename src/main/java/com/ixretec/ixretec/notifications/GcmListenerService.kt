package com.ixretec.ixretec.notifications

import android.app.NotificationManager
import android.os.Bundle
import app.auth.AuthRepository
import app.auth.DeviceTokenManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Notification
import dagger.hilt.android.internal.managers.ServiceComponentManager
import di.ServiceComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * Receives the pushes: an alarm chat message ("chat_message") or a notification whose fields are
 * the data's keys. Both are built by NotificationBuilder and shown under the id it returns.
 */
class GcmListenerService : FirebaseMessagingService() {
    @Inject lateinit var notificationHandler: NotificationBuilder
    @Inject lateinit var gson: Gson
    @Inject lateinit var authManager: AuthRepository
    @Inject lateinit var deviceRegistration: DeviceTokenManager

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceComponent).inject(this)
        super.onCreate()
    }

    // FCM calls this on a background thread, so the builder may block on its lookups.
    override fun onMessageReceived(message: RemoteMessage) {
        val data = Bundle()
        message.data.forEach { (key, value) -> data.putString(key, value) }
        val chatMessage = message.data["chat_message"]
        val result = runBlocking {
            if (chatMessage != null) {
                notificationHandler.createNotification(data, gson.fromJson(chatMessage, ChatMessageDTO::class.java))
            } else {
                notificationHandler.createNotification(data, gson.fromJson(gson.toJsonTree(message.data), Notification::class.java))
            }
        } ?: return
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(result.id, result.notification)
    }

    // A new token is registered only for a signed-in user; sign-in registers it otherwise.
    override fun onNewToken(token: String) {
        runBlocking {
            if (authManager.authStateFlow().first().isAuthorized) {
                deviceRegistration.sendTokenOnce(token)
            }
        }
    }
}
