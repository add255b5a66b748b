package app.repository

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase

class SubmissionRepliesPager(
    private val discountId: String,
    private val discountApi: DiscountsApi,
    db: IxretecDatabase,
    maxCount: Int? = null
) : PageBasedRemoteMediator<Reply>(db, "submission_replies", maxCount) {

    override suspend fun fetchPage(
        page: Int,
        pageSize: Int
    ) = discountApi.getReplies(discountId, "asc", page, pageSize, "permissions")

    override fun extractItems(items: List<Reply>) = items

    override suspend fun insertItems(items: List<Reply>) {
        // Each reply is stamped with this discount as parent so that clearEntries removes exactly
        // these rows.
        database.replyDao().insertAll(items.map { it.copy(ownerId = discountId) })
    }

    override suspend fun clearEntries() {
        database.replyDao().deleteByParent(discountId, false)
    }
}
