// Stand-in for Stream Chat's compose UI (not served): a channel's other users, and how channel names and message previews are written.
package io.getstream.chat.android.compose.ui.util

import androidx.compose.ui.text.AnnotatedString
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/** The channel's members' users, less the current user. */
fun Channel.getOtherUsers(currentUser: User?): List<User> =
    members.map { it.user }.filter { it.id != currentUser?.id }

fun interface ChannelNameFormatter {
    fun formatChannelName(channel: Channel, currentUser: User?): String

    companion object {
        /** The channel's name, else its other members' names, else its id. */
        fun defaultFormatter(): ChannelNameFormatter = ChannelNameFormatter { channel, currentUser ->
            channel.name.ifEmpty {
                channel.getOtherUsers(currentUser).joinToString { it.name }.ifEmpty { channel.id }
            }
        }
    }
}

fun interface MessagePreviewFormatter {
    fun formatMessagePreview(message: Message, currentUser: User?): AnnotatedString
}
