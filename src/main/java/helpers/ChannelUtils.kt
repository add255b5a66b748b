package helpers

import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.ChatType
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member

/** What the app reads from a chat channel: its chat type and its members' roles. */
object ChannelUtils {

    /** The channel's "chat_type" extra: "dm" and "group" as such, anything else community management. */
    fun getChatType(channel: Channel): ChatType = when (channel.extraData["chat_type"]) {
        ChatType.DM.value -> ChatType.DM
        ChatType.GROUP.value -> ChatType.GROUP
        else -> ChatType.COMMUNITY_MANAGEMENT
    }

    /** The member who created the channel, or holds its owner role. */
    fun isOwnerRole(member: Member, channel: Channel): Boolean =
        member.channelRole == "owner" || (channel.createdBy.id.isNotEmpty() && member.user.id == channel.createdBy.id)

    fun isAdminRole(member: Member, channel: Channel): Boolean =
        !isOwnerRole(member, channel) && member.channelRole == ChannelRole.CHANNEL_MODERATOR.value
}
