/*
 * Pages discount submissions for one service from the API into the local database through the
 * shared page-based mediator. A null entityId fetches every submission under the "all" key. A
 * non-null entityId fetches the caller's own submissions under the "mine" key. Clearing is scoped
 * by service and by that same flag, so both lists can share one table.
 */
package app.repository

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase

class RequestSubmissionsPager(
    private val serviceId: String,
    private val discountsApi: DiscountsApi,
    private val entityId: String?,
    db: IxretecDatabase,
    maxCount: Int?
) : PageBasedRemoteMediator<DiscountSubmission, List<DiscountSubmission>>(db, "discount_submissions_${if(entityId == null) "all" else "mine"}", maxCount) {

    override suspend fun fetchPage(
        page: Int,
        pageSize: Int
    ) = if (entityId == null) {
        discountsApi.getSubmissions(serviceId, page, pageSize, include = "submission_answers,approval_flow,permissions")
    } else {
        discountsApi.getMySubmissions(serviceId, page, pageSize, "submission_answers,approval_flow,permissions")
    }

    /**
     * apply changes the fetched objects in place and returns them, so each item carries the
     * mySubmission flag that matches this pager's mode.
     */
    override fun extractItems(items: List<DiscountSubmission>) =
        items.map { it.apply { mySubmission = entityId != null } }

    override suspend fun insertItems(items: List<DiscountSubmission>) {
        database.discountSubmissionDao().insertAll(items)
    }

    override suspend fun clearEntries() {
        database.discountSubmissionDao().deleteByService(this@RequestSubmissionsPager.serviceId, entityId != null)
    }
}
