package app.repository

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.db.IxretecDatabase

/**
 * Class that handles converting the api functions to replies on messages.
 */
class MessageRepliesResource(private val messageId: String, private val repliesApi: MessagesApi,
                             db: IxretecDatabase, maxCount: Int? = null): PageBasedRemoteMediator<Reply>(db, "message_replies", maxCount) {
    override suspend fun clearEntries() {
        // Always clears non-internal replies for this message.
        database.replyDao().clearReplies(messageId, false)
    }

    /**
     * Message replies are requested newest first ("desc").
     */
    override suspend fun fetchPage(page: Int, pageSize: Int) = repliesApi.getRepliesSuspend(messageId, page, "desc", pageSize = pageSize, include = "permissions")

    override fun extractItems(response: Any): List<Reply> {
        // Erased cast: only the List type is checked here, so a wrong element type fails later
        // where an item is read.
        return processResponse(response as List<Reply>)
    }

    protected fun processResponse(items: List<Reply>) = items

    override suspend fun insertItems(items: List<Reply>) {
        val list = ArrayList<Reply>(items.size)
        items.forEach {
            // Every reply is tagged with messageId before insert.
            list.add(it.copy(ownerId = messageId))
        }
        database.replyDao().insertList(list)
    }

}
