/*
 * Gives screens footfall data for one service in three ways: a chart fetched from the API as
 * LiveData of Resource, a paged report list backed by the local database, and a single stored
 * report. The paged list joins a FootfallReportPager, which writes pages into the footfall table,
 * with a DAO paging source that reads the same service's rows back. The list therefore shows what
 * the database holds rather than raw responses.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.ixretec.ixretec.api.model.FootfallChart
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.FootfallServicePath
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.FootfallApi
import com.ixretec.ixretec.db.IxretecDatabase
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call

/**
 * Repository for footfall reports
 */
class FootfallRepository(
    private val footfallApi: FootfallApi,
    private val database: IxretecDatabase
) {

    /**
     * Called through the Pager's factory lambda, so each new paging source is built for the same
     * service id.
     */
    private fun servicePagingSource(service: Service) =
        database.footfallDao().pagingSource(service.id)

    fun getFootfallChart(
        communityId: String,
        service: Service,
        dateRangeKey: String?,
        zone: String?,
        interval: String?
    ): LiveData<Resource<FootfallChart>> {
        // Only createCall is overridden, so nothing is written to the database here; the service
        // only picks the path, while the community id comes from the caller.
        return object: NetworkBoundResource2<FootfallChart>(){
            override fun createCall(): Call<FootfallChart> {
                val pathType = FootfallServicePath.fromServiceType(service.serviceType)
                return footfallApi.getFootfallChart(
                    communityId = communityId,
                    servicePath = pathType,
                    range = dateRangeKey,
                    zone = zone,
                    interval = interval
                )
            }
        }.asLiveData()
    }

    /**
     * This reads only the local database, so it returns only reports that the pager has already
     * stored. An id it has not stored gives null.
     */
    suspend fun getFootfallReport(reportId: String): FootfallReport? {
        return database.footfallDao().getReport(reportId)
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getFootfallReportsPager(service: Service): LiveData<PagingData<FootfallReport>> {
        // A new mediator is built on each call, pages hold 12 items, and with placeholders off the
        // list holds only loaded rows.
        return Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = false
            ),
            remoteMediator = FootfallReportPager(footfallApi, service, database),
            pagingSourceFactory = { servicePagingSource(service) }
        ).liveData
    }

}
