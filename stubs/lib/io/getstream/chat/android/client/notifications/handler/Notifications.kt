// Stand-in for Stream Chat's push notifications (not served): settings and a handler that posts a message notification.
package io.getstream.chat.android.client.notifications.handler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message

/**
 * pushDeviceGenerators is kept but never read, so no device is registered for push as the
 * library's generators would do.
 */
data class NotificationConfig(
    val pushNotificationsEnabled: Boolean = true,
    val pushDeviceGenerators: List<Any> = emptyList(),
    val shouldShowNotificationOnPush: () -> Boolean = { true },
)

/**
 * Only one method here; the library's interface has others, such as dismissing a channel's
 * notifications.
 */
interface NotificationHandler {
    fun showNotification(channel: Channel, message: Message)
}

object NotificationHandlerFactory {
    fun createNotificationHandler(
        context: Context,
        notificationConfig: NotificationConfig = NotificationConfig(),
        newMessageIntent: ((Message, Channel) -> Intent)? = null,
    ): NotificationHandler = object : NotificationHandler {
        override fun showNotification(channel: Channel, message: Message) {
            if (!notificationConfig.pushNotificationsEnabled || !notificationConfig.shouldShowNotificationOnPush()) return
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Chat messages", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val intent = newMessageIntent?.invoke(message, channel)
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(channel.name.ifEmpty { message.user.name })
                .setContentText(message.text)
                .setAutoCancel(true)
            if (intent != null) {
                builder.setContentIntent(
                    PendingIntent.getActivity(context, message.id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
                )
            }
            manager.notify(message.id.hashCode(), builder.build())
        }
    }

    private const val CHANNEL_ID = "stream_chat_messages"
}
