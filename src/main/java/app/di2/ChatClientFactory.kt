/*
 * Assembles the chat client with state and offline plugins and with push notifications that open
 * MainActivity on the channel that was tapped. buildChatClient creates the notification config
 * once and hands the same object to both the notification handler and the client builder. That
 * keeps the show-on-push rule and the intent factory in step.
 */
package app.di2

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import io.getstream.chat.android.client.ChatClient
import com.ixretec.ixretec.activity.MainActivity
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.UploadAttachmentsNetworkType
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import io.getstream.chat.android.state.plugin.config.StatePluginConfig
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory

object ChatClientFactory {

    /**
     * Returns false, so shouldShowNotificationOnPush always lets a push notification show.
     */
    private fun isMuted(): Boolean {
        return false
    }

    private fun createChannelIntent(context: Context, message: Message, channel: Channel): Intent {
        return Intent(context, MainActivity::class.java).apply {
            data = "example://chat/channel/${channel.type}:${channel.id}?origin=push_notification".toUri()
        }
    }

    fun getChatApiKey(): String = "YOUR_STREAM_API_KEY"

    fun buildChatClient(context: Context, streamApiKey: String): ChatClient {
        val llcConfig = StreamStatePluginFactory(
            StatePluginConfig(
                true,
                true,
            ),
            context,
        )

        val offlinePluginFactory = StreamOfflinePluginFactory(context)

        // Only the list and the lambda are given; all other settings keep their defaults
        val channelNotificationsConfig = NotificationConfig(
            pushDeviceGenerators = emptyList(),
            shouldShowNotificationOnPush = { !isMuted() },
        )

        // The lambda is called for each notification to build the Intent that opens when it is
        // tapped.
        val notificationConfig = NotificationHandlerFactory.createNotificationHandler(
            context,
            channelNotificationsConfig,
            { message, channel -> createChannelIntent(context, message, channel) },
        )

        // The api key passed in here picks the chat project, and plugins must be set before build.
        return ChatClient.Builder(
            streamApiKey,
            context,
        )
            .withPlugins(llcConfig, offlinePluginFactory)
            .uploadAttachmentsNetworkType(UploadAttachmentsNetworkType.NOT_ROAMING)
            .notifications(channelNotificationsConfig, notificationConfig)
            .logLevel(ChatLogLevel.NOTHING)
            .build()
    }
}
