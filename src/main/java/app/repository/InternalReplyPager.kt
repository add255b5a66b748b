/*
 * Remote mediator for one issue's internal replies: it fetches pages newest first with permissions
 * included and stores them in the reply table under the issue id and the true flag, which
 * InternalReplyRepository's paging source also reads.
 */
package app.repository

import androidx.paging.ExperimentalPagingApi
import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.InternalReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
class InternalReplyPager(
    private val issueId: String,
    private val internalReplyApi: InternalReplyApi,
    database: IxretecDatabase,
    maxCount: Int? = null
) : PageBasedRemoteMediator<Reply, List<Reply>>(
    database = database,
    listKey = "internal_replies",
    maxCount = maxCount
) {

    override suspend fun clearEntries() {
        database.replyDao().clearReplies(issueId, true)
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<Reply>> {
        return internalReplyApi.getInternalReplies(
            issueId = issueId,
            sort = "desc",
            page = page,
            limit = pageSize,
            includes = "permissions"
        )
    }

    override suspend fun insertItems(items: List<Reply>) {
        // Each reply is copied with the issue as owner, so clearReplies and the issue-keyed paging
        // query find it; the fetched objects are left unchanged.
        val list = items.map { it.copy(ownerId = issueId) }
        database.replyDao().insertList(list)
    }

    override fun extractItems(items: List<Reply>): List<Reply> {
        return items
    }
}
