/*
 * Declares suspending storage operations for channels keyed by cid. It covers their members,
 * messages and last message, along with the sync-needed flag and deletion marking.
 */
package repository

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import java.util.Date

/**
 * The ChannelRepository is used to store and retrieve Channel information.
 */
internal interface ChannelRepository {
    suspend fun insertChannels(channels: Collection<Channel>)

    suspend fun insertChannel(channel: Channel)

    suspend fun updateLastMessage(cid: String, lastMessage: Message)

    suspend fun deleteChannel(cid: String)

    suspend fun selectChannels(channelCIDs: List<String>): List<Channel>

    suspend fun selectChannel(cid: String): Channel?

    suspend fun selectChannelCidsBySyncNeeded(limit: Int = -1): List<String>

    suspend fun updateSyncNeeded(cid: String)

    /**
     * Takes a deletion Date in addition to the cid, whereas deleteChannel takes only the cid.
     */
    suspend fun markChannelDeleted(cid: String, deletedAt: Date)

    suspend fun selectMembers(cid: String): List<Member>

    suspend fun insertMembers(cid: String, members: List<Member>)

    suspend fun insertMessage(message: Message)

    suspend fun updateMessage(message: Message)

    suspend fun clear()
}
