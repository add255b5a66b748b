/*
 * Fetches a submission's replies page by page from RequestFormsApi, oldest first with permissions
 * expanded, and stores them through the page-based remote mediator it extends.
 */
package app.repository

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.Response

class SubmissionRepliesPagingSource(
    private val submissionId: String,
    private val requestsApi: RequestFormsApi,
    db: IxretecDatabase,
    maxCount: Int? = null
) :
    PageBasedRemoteMediator<Reply, List<Reply>>(db, "submission_replies", maxCount) {
    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<Reply>> {
        return requestsApi.getReplies(
            submissionId = submissionId,
            page = page,
            order = "asc",
            pageSize = pageSize,
            expand = "permissions"
        )
    }

    /**
     * The response body is already the list of replies, so it is returned unchanged.
     */
    override fun extractItems(items: List<Reply>) = items

    /**
     * Each reply is copied with ownerId set to the submission id, the same id clearEntries passes
     * to clearReplies.
     */
    override suspend fun insertItems(items: List<Reply>) = database.repliesDao()
        .insertAll(items.map { it.copy(ownerId = submissionId) })

    override suspend fun clearEntries() = database.repliesDao().clearReplies(submissionId, false)
}
