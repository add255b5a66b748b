package app.repository

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.db.IxretecDatabase

/**
 * Handles the data source that fetches the replies to a reply.
 */
class ReplyRepliesResource(private val reply: Reply,
                           private val repliesApi: ReplyApi,
                           db: IxretecDatabase,
                           maxCount: Int? = null) : PageBasedRemoteMediator<Reply>(db, "reply_replies", maxCount) {
    override suspend fun clearEntries() {
        // A null isInternal counts as false.
        database.replyDao().clearReplies(reply.id, reply.isInternal == true)
    }

    /**
     * Nested replies are requested oldest first ("asc").
     */
    override suspend fun fetchPage(page: Int, pageSize: Int) = repliesApi.getNestedReplies(reply.id, page, "asc", pageSize = pageSize, include = "permissions")

    override fun extractItems(response: Any): List<Reply> {
        // Erased cast: only the List type is checked here, so a wrong element type fails later
        // where an item is read.
        return processResponse(response as List<Reply>)
    }

    protected fun processResponse(items: List<Reply>) = items

    override suspend fun insertItems(items: List<Reply>) {
        val list = ArrayList<Reply>(items.size)
        items.forEach {
            // Every reply is tagged with the parent reply id before insert.
            list.add(it.copy(ownerId = reply.id))
        }
        database.replyDao().insertList(list)
    }
}
