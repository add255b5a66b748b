/*
 * Keeps one service's footfall reports in the local database in step with the paged footfall API,
 * acting as the remote mediator that the repository's Pager pairs with the DAO paging source. The
 * page-based base class drives the loading, and these overrides supply its hooks: clearing this
 * service's rows, fetching a page, turning the response into rows and inserting them. The list key
 * is per service, so service id 42 gives "footfall_42".
 */
package app.repository

import androidx.paging.ExperimentalPagingApi
import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.FootfallReportDTO
import com.ixretec.ixretec.api.model.FootfallServicePath
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.FootfallApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
class FootfallReportPager(
    private val footfallApi: FootfallApi,
    private val service: Service,
    db: IxretecDatabase,
) : PageBasedRemoteMediator<FootfallReport, List<FootfallReportDTO>>(db, "footfall_${service.id}") {

    /**
     * Deletes by service id only, so a refresh leaves other services' footfall rows untouched.
     */
    override suspend fun clearEntries() {
        database.footfallDao().deleteByServiceId(service.id)
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<FootfallReportDTO>> {
        // The endpoint path is derived from the service type on each call, while the community
        // comes from the same service.
        val pathType = FootfallServicePath.fromServiceType(service.serviceType)
        return footfallApi.getFootfallReports(
            communityId = service.communityId,
            path = pathType,
            page = page
        )
    }

    override suspend fun insertItems(items: List<FootfallReport>) {
        database.footfallDao().insertReports(items)
    }

    /**
     * Each row is stamped with the service's community and service id so that
     * pagingSource(service.id) finds it.
     */
    override fun extractItems(items: List<FootfallReportDTO>) = items.map {
        FootfallReport(
            id = it.id,
            title = it.title,
            description = it.description,
            createdAt = it.createdAt,
            communityId = service.communityId,
            serviceId = service.id
        )
    }
}
