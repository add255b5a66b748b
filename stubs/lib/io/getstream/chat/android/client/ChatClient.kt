// Stand-in for Stream Chat's client (not served): channels, members, mutes and messages kept in memory and served back.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandler
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.client.setup.state.ClientState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.UploadAttachmentsNetworkType
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.field
import io.getstream.chat.android.models.querysort.QuerySorter
import io.getstream.result.call.Call
import io.getstream.result.call.WorkCall
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Watching a channel gets it or, as the service does, creates it with the current user as owner.
 * The connected user is given, in each channel, the capabilities of their role there.
 */
class ChatClient private constructor(
    val apiKey: String,
    val appContext: Context,
    internal val logLevel: ChatLogLevel,
    internal val notificationHandler: NotificationHandler?,
) {
    val clientState = ClientState()

    private val channelsFlow = MutableStateFlow<Map<String, Channel>>(emptyMap())
    private val mutesFlow = MutableStateFlow<List<ChannelMute>>(emptyList())
    private val flaggedIds = mutableSetOf<String>()

    internal val channels: StateFlow<Map<String, Channel>> get() = channelsFlow
    internal val channelMutes: StateFlow<List<ChannelMute>> get() = mutesFlow

    fun getCurrentUser(): User? = clientState.user.value

    /**
     * The state goes from Connecting to Connected inside one call and no socket is opened, so a
     * collector of the connection state flow may never see Connecting.
     */
    fun connectUser(user: User, token: String): Call<User> = WorkCall {
        require(token.isNotEmpty()) { "a token is required" }
        clientState.mutableConnectionState.value = ConnectionState.Connecting
        clientState.mutableUser.value = user
        channelsFlow.update { all -> all.mapValues { withCapabilities(it.value) } }
        clientState.mutableConnectionState.value = ConnectionState.Connected
        user
    }

    /**
     * Flushing forgets the user's mutes; the channels stay, as the service keeps them for the next
     * connection.
     */
    fun disconnect(flushPersistence: Boolean): Call<Unit> = WorkCall {
        clientState.mutableUser.value = null
        clientState.mutableConnectionState.value = ConnectionState.Offline
        if (flushPersistence) mutesFlow.value = emptyList()
    }

    fun channel(cid: String): ChannelClient = ChannelClient(this, cid)

    /** Marks the channel read for the current user. */
    fun markRead(channelType: String, channelId: String): Call<Unit> = WorkCall {
        updateChannel("$channelType:$channelId") { it.copy(unreadCount = 0) }
    }

    internal fun getOrCreateChannel(cid: String): Channel {
        val (type, id) = splitCid(cid)
        channelsFlow.update { all ->
            if (all.containsKey(cid)) return@update all
            val owner = getCurrentUser()
            val members = listOfNotNull(owner?.let { Member(it, Date(), ROLE_OWNER) })
            all + (cid to withCapabilities(
                Channel(id = id, type = type, createdBy = owner ?: User(), createdAt = Date(), members = members)
            ))
        }
        return channelsFlow.value.getValue(cid)
    }

    /**
     * The chat service's side, where the backend makes channel [cid] or changes it ([change] as the backend
     * stand-in gives it, where both run in one process): its "name", "chat_type" and "community_id" (kept as
     * its extra data), its creator ("created_by", its owner), users to add ("add_users", each an id and name)
     * and to remove ("remove_users", ids), and members' roles ("users", each a user_id and role).
     */
    fun changeAsService(cid: String, change: Map<String, Any?>) {
        val (type, id) = splitCid(cid)
        val added = (change["add_users"] as? List<*>).orEmpty().map { it as Map<*, *>
            User(id = it["id"] as String, name = it["name"] as? String ?: "")
        }
        val creator = added.firstOrNull { it.id == change["created_by"] }
        val removed = (change["remove_users"] as? List<*>).orEmpty()
        val roles = (change["users"] as? List<*>).orEmpty().associate { (it as Map<*, *>)["user_id"] to it["role"] as String }
        val extraData = listOf("chat_type", "community_id").mapNotNull { key -> (change[key] as? String)?.let { key to it } }
        channelsFlow.update { all ->
            val channel = all[cid] ?: Channel(id = id, type = type, createdBy = creator ?: User(), createdAt = Date())
            val members = (channel.members + added.map { Member(it, Date(), if (it == creator) ROLE_OWNER else "channel_member") })
                .distinctBy { it.user.id }
                .filter { it.user.id !in removed }
                .map { member -> roles[member.user.id]?.let { member.copy(channelRole = it) } ?: member }
            all + (cid to withCapabilities(channel.copy(
                name = change["name"] as? String ?: channel.name,
                members = members,
                extraData = channel.extraData + extraData,
            )))
        }
    }

    internal fun queryChannels(filter: FilterObject?, sort: QuerySorter<Channel>): List<Channel> =
        channelsFlow.value.values
            .filter { channel -> filter?.matches { channel.field(it) } ?: true }
            .sortedWith(sort.comparator)

    internal fun queryMembers(cid: String, filter: FilterObject, sort: QuerySorter<Member>): List<Member> {
        val channel = channelsFlow.value[cid] ?: error("channel $cid not found")
        return channel.members.filter { member -> filter.matches { member.field(it) } }.sortedWith(sort.comparator)
    }

    internal fun sendMessage(cid: String, message: Message): Message {
        val user = getCurrentUser() ?: error("no user connected")
        val now = Date()
        val sent = message.copy(
            id = message.id.ifEmpty { UUID.randomUUID().toString() },
            cid = cid,
            user = user,
            createdAt = now,
            createdLocallyAt = now,
        )
        updateChannel(cid) { channel ->
            val messages = channel.messages.map { parent ->
                if (parent.id == sent.parentId) {
                    parent.copy(
                        replyCount = parent.replyCount + 1,
                        threadParticipants = (parent.threadParticipants + user).distinctBy { it.id },
                    )
                } else parent
            } + sent
            channel.copy(messages = messages, lastMessageAt = if (sent.parentId == null) now else channel.lastMessageAt)
        }
        return sent
    }

    internal fun updateMessage(message: Message): Message {
        val updated = message.copy(updatedAt = Date())
        updateChannel(message.cid) { channel ->
            channel.copy(messages = channel.messages.map { if (it.id == message.id) updated else it })
        }
        return updated
    }

    internal fun deleteMessage(message: Message) {
        updateChannel(message.cid) { channel ->
            channel.copy(messages = channel.messages.map {
                if (it.id == message.id) it.copy(type = "deleted", text = "", attachments = emptyList(), deletedAt = Date()) else it
            })
        }
    }

    internal fun flagMessage(messageId: String) {
        // The flag is only kept in this set, whereas the service records it for moderation.
        synchronized(flaggedIds) { flaggedIds.add(messageId) }
    }

    internal fun deleteChannel(cid: String) {
        channelsFlow.update { it - cid }
        mutesFlow.update { mutes -> mutes.filter { it.channel?.cid != cid } }
    }

    internal fun removeMember(cid: String, userId: String) {
        updateChannel(cid) { channel -> channel.copy(members = channel.members.filter { it.user.id != userId }) }
    }

    internal fun muteChannel(cid: String) {
        val channel = channelsFlow.value[cid] ?: return
        mutesFlow.update { mutes -> mutes.filter { it.channel?.cid != cid } + ChannelMute(getCurrentUser(), channel) }
    }

    internal fun unmuteChannel(cid: String) {
        mutesFlow.update { mutes -> mutes.filter { it.channel?.cid != cid } }
    }

    private fun updateChannel(cid: String, change: (Channel) -> Channel) {
        channelsFlow.update { all ->
            val channel = all[cid] ?: error("channel $cid not found")
            all + (cid to withCapabilities(change(channel)))
        }
    }

    /** Keeps the member count in step and gives the current user the capabilities of their role. */
    private fun withCapabilities(channel: Channel): Channel {
        val role = channel.members.firstOrNull { it.user.id == getCurrentUser()?.id }?.channelRole
        // Two fixed sets stand in for the capabilities the chat service works out from the channel
        // type's permissions and the member's role.
        val capabilities = when (role) {
            null -> emptySet()
            ROLE_OWNER -> MEMBER_CAPABILITIES + OWNER_CAPABILITIES
            else -> MEMBER_CAPABILITIES
        }
        return channel.copy(memberCount = channel.members.size, ownCapabilities = capabilities)
    }

    class Builder(private val apiKey: String, private val appContext: Context) {
        private var logLevel = ChatLogLevel.ERROR
        private var notificationHandler: NotificationHandler? = null
        private val plugins = mutableListOf<PluginFactory>()
        private var uploadNetworkType = UploadAttachmentsNetworkType.CONNECTED

        fun withPlugins(vararg pluginFactories: PluginFactory): Builder = apply { plugins += pluginFactories }

        fun uploadAttachmentsNetworkType(type: UploadAttachmentsNetworkType): Builder = apply { uploadNetworkType = type }

        fun notifications(config: NotificationConfig, handler: NotificationHandler): Builder =
            apply { notificationHandler = handler }

        fun logLevel(level: ChatLogLevel): Builder = apply { logLevel = level }

        /**
         * Each build makes a new client and keeps no shared one, whereas the library's build sets
         * the client that ChatClient.instance() returns. The plugins, upload network type and
         * NotificationConfig passed in above reach no client and change nothing.
         */
        fun build(): ChatClient = ChatClient(apiKey, appContext.applicationContext ?: appContext, logLevel, notificationHandler)
    }

    companion object {
        private const val ROLE_OWNER = "owner"
        private val MEMBER_CAPABILITIES = setOf(
            "send-message", "send-reply", "quote-message", "upload-file", "update-own-message",
            "delete-own-message", "flag-message", "leave-channel", "mute-channel", "read-events",
        )
        private val OWNER_CAPABILITIES = setOf("update-channel", "update-channel-members", "delete-channel")

        internal fun splitCid(cid: String): Pair<String, String> {
            val parts = cid.split(':', limit = 2)
            require(parts.size == 2 && parts.all { it.isNotEmpty() }) { "cid must be type:id, was '$cid'" }
            return parts[0] to parts[1]
        }
    }
}
