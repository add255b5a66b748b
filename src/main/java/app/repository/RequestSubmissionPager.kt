/*
 * Remote mediator for a service's request submissions, with two modes set by whether entityId is
 * null. With an entity id, the list key ends in "mine", pages come from getMySubmissions,
 * clearEntries deletes with the true flag and each item gets isMySubmission true. With null, the
 * key ends in "all", getSubmissions is used and the flag is false. Only the nullness of entityId
 * reaches the API and the database.
 */
package app.repository

import androidx.paging.ExperimentalPagingApi
import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
class RequestSubmissionPager(
    private val serviceId: String,
    private val requestFormsApi: RequestFormsApi,
    private val entityId: String?,
    db: IxretecDatabase,
    maxCount: Int?
) : PageBasedRemoteMediator<RequestSubmission, List<RequestSubmission>>(
    db,
    "request_submissions_${if (entityId == null) "all" else "mine"}",
    maxCount
) {

    override suspend fun clearEntries() {
        database.requestSubmissionDao().deleteForService(serviceId, entityId != null)
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<RequestSubmission>> {
        return if (entityId != null) {
            requestFormsApi.getMySubmissions(
                serviceId,
                page,
                pageSize,
                includes = "submission_answers,approval_flow,permissions"
            )
        } else {
            requestFormsApi.getSubmissions(
                serviceId,
                page,
                pageSize,
                includes = "submission_answers,approval_flow,permissions"
            )
        }
    }

    override suspend fun insertItems(items: List<RequestSubmission>) {
        database.requestSubmissionDao().insertSubmissions(items)
    }

    override fun extractItems(items: List<RequestSubmission>): List<RequestSubmission> {
        // apply changes the fetched objects in place and returns them, so no copies are made.
        return items.map { it.apply { isMySubmission = entityId != null } }
    }
}
