/*
 * Declares suspending storage for threads keyed by a String id. It also has operations that insert
 * or update thread messages and that remove all of a channel's threads by cid.
 */
package repository

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Thread

/**
 * The ThreadRepository is used to store and retrieve Thread information.
 */
internal interface ThreadRepository {
    suspend fun selectThread(id: String): Thread?

    suspend fun selectThreads(ids: List<String>): List<Thread>

    suspend fun insertThreads(threads: List<Thread>)

    suspend fun insertThreadMessage(message: Message)

    suspend fun updateThreadMessages(messages: List<Message>)

    suspend fun deleteChannelThreads(cid: String)

    suspend fun clear()
}
