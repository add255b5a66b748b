/*
 * Declares suspending storage for messages. They can be looked up by id, by channel with
 * pagination, by parent message, by poll or by sync status. Deletion works at several scopes, from
 * one message up to a whole channel.
 */
package repository

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import java.util.Date

/**
 * The MessageRepository is used to store and retrieve Message information.
 */
internal interface MessageRepository {
    suspend fun selectMessage(messageId: String): Message?

    suspend fun selectMessagesForChannel(cid: String, pagination: io.getstream.chat.android.client.query.pagination.AnyChannelPaginationRequest): List<Message>

    suspend fun insertMessage(message: Message)

    suspend fun insertMessages(messages: List<Message>)

    suspend fun selectRepliesForMessage(messageId: String, limit: Int): List<Message>

    /**
     * Takes a cutoff Date along with the cid, while deleteChannelMessages takes the cid alone.
     */
    suspend fun deleteChannelMessagesBefore(cid: String, hideMessagesBefore: Date)

    suspend fun deleteChannelMessage(message: Message)

    suspend fun deleteChannelMessages(cid: String)

    suspend fun deleteMessage(messageId: String)

    /**
     * The returned String ids match the parameter of selectMessages, so the two calls can be
     * chained to load those messages.
     */
    suspend fun selectMessageIdsBySyncStatus(syncStatus: SyncStatus): List<String>

    suspend fun selectMessages(messageIds: List<String>): List<Message>

    suspend fun selectMessagesForPoll(pollId: String): List<Message>

    suspend fun clear()
}
