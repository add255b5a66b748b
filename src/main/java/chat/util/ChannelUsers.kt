package chat.util

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

/** The channel's members other than [currentUser]. */
fun getOtherUsers(channel: Channel, currentUser: User?): List<User> =
    channel.members.map { it.user }.filter { it.id != currentUser?.id }
