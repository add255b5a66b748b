// Stand-in for Stream Chat's models (not served): users, channels, members, messages and what hangs off them.
package io.getstream.chat.android.models

import java.io.File
import java.util.Date

data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val role: String = "",
    val online: Boolean = false,
    val extraData: Map<String, Any> = emptyMap(),
)

data class Member(
    val user: User = User(),
    val createdAt: Date? = null,
    val channelRole: String? = null,
)

data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val image: String = "",
    val createdBy: User = User(),
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val lastMessageAt: Date? = null,
    val members: List<Member> = emptyList(),
    val memberCount: Int = members.size,
    val messages: List<Message> = emptyList(),
    val unreadCount: Int = 0,
    val ownCapabilities: Set<String> = emptySet(),
    val config: ChannelConfig = ChannelConfig(),
    val extraData: Map<String, Any> = emptyMap(),
) {
    val cid: String get() = if (type.isEmpty() && id.isEmpty()) "" else "$type:$id"
}

data class ChannelConfig(
    val type: String = "",
    val maxMessageLength: Int = 5000,
)

/** A channel that [user] muted. */
data class ChannelMute(
    val user: User?,
    val channel: Channel?,
    val createdAt: Date = Date(),
)

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val type: String = "regular",
    val user: User = User(),
    val parentId: String? = null,
    val replyTo: Message? = null,
    val attachments: List<Attachment> = emptyList(),
    val mentionedUsersIds: List<String> = emptyList(),
    val threadParticipants: List<User> = emptyList(),
    val replyCount: Int = 0,
    val pinned: Boolean = false,
    val createdAt: Date? = null,
    val createdLocallyAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val latestReactions: List<Reaction> = emptyList(),
    val extraData: Map<String, Any> = emptyMap(),
)

data class Attachment(
    val type: String? = null,
    val name: String? = null,
    val title: String? = null,
    val mimeType: String? = null,
    val fileSize: Int = 0,
    val imageUrl: String? = null,
    val assetUrl: String? = null,
    val thumbUrl: String? = null,
    val upload: File? = null,
    val uploadState: UploadState? = null,
    val extraData: Map<String, Any> = emptyMap(),
) {
    sealed class UploadState {
        object Idle : UploadState()
        data class InProgress(val bytesUploaded: Long, val totalBytes: Long) : UploadState()
        object Success : UploadState()
        /**
         * Here Failed holds a plain message string, while the library's Failed state carries an
         * error object.
         */
        data class Failed(val message: String) : UploadState()
    }
}

data class Reaction(
    val messageId: String = "",
    val type: String = "",
    val score: Int = 1,
    val user: User? = null,
    val userId: String = "",
    val createdAt: Date? = null,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
)

/** How a message's reactions are ordered. */
fun interface ReactionSorting : Comparator<Pair<String, Int>>

/** Reaction types with more reactions first. */
object ReactionSortingByCount : ReactionSorting {
    override fun compare(a: Pair<String, Int>, b: Pair<String, Int>): Int = b.second.compareTo(a.second)
}

/**
 * The library's Thread model has further fields, such as its participants and read state, that
 * this one lacks.
 */
data class Thread(
    val parentMessageId: String,
    val cid: String,
    val parentMessage: Message,
    val replies: List<Message> = emptyList(),
)

data class Command(val name: String, val description: String = "")

enum class SyncStatus { SYNC_NEEDED, COMPLETED, FAILED_PERMANENTLY, IN_PROGRESS, AWAITING_ATTACHMENTS }

enum class UploadAttachmentsNetworkType { CONNECTED, UNMETERED, NOT_ROAMING }

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Connecting : ConnectionState()
    object Offline : ConnectionState()
}

/** A channel's own data, without its members and messages. */
data class ChannelData(
    val id: String,
    val type: String,
    val name: String,
    val image: String,
    val createdBy: User,
    val memberCount: Int,
    val ownCapabilities: Set<String>,
    val extraData: Map<String, Any>,
) {
    constructor(channel: Channel) : this(
        channel.id, channel.type, channel.name, channel.image, channel.createdBy,
        channel.memberCount, channel.ownCapabilities, channel.extraData,
    )
}
