/*
 * Keeps turnover reports in the turnover DAO and refreshes them from the turnover API. getReports
 * builds a paged Listing: Room supplies pages, and a TurnoverReportDataSource acts as boundary
 * callback, writing the pages it loads through ReportInserter. Its refresh re-requests page one
 * through fetchFromNetwork, and ReportCallback replaces the stored reports. The observe methods
 * wrap NetworkBoundResource, and submitReport wraps NetworkBoundResource2. Before any report is
 * written, its companyId is copied from its nested company.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import app.dao.TurnoverReportDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import app.paging.listing.Listing
import app.repository.paging.TurnoverReportDataSource
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.TurnoverListViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TurnoverRepository(private val appExecutors: AppExecutors,
                         private val turnoverApi: TurnoverApi,
                         private val turnoverDao: TurnoverReportDao) {


    /**
     * Passed to the data source as a plain function of query and reports, so the data source can
     * store the pages it loads without knowing the DAO.
     */
    private inner class ReportInserter(private val repository: TurnoverRepository) : Function2<TurnoverListViewModel.TurnoverQuery, List<TurnoverReport>?, Unit> {
        override fun invoke(query: TurnoverListViewModel.TurnoverQuery, reports: List<TurnoverReport>?) {
            repository.insertResultIntoDb(query, reports)
        }

    }

    /**
     * A null body writes nothing. Otherwise each report gets companyId set from company.id before
     * the whole list goes to insertMissing.
     */
    private fun insertResultIntoDb(query: TurnoverListViewModel.TurnoverQuery, body: List<TurnoverReport>?) {
        body?.let { reports ->
            reports.forEach {
                it.companyId = it.company.id
            }
            turnoverDao!!.insertMissing(reports)
        }
    }


    /**
     * Reloads the reports starting from the first page and exposes the state of that request.
     */
    private fun fetchFromNetwork(boundaryCallback: TurnoverReportDataSource): LiveData<NetworkState> {
        // A new LiveData is created for every refresh, so each refresh reports its own state
        // through the switchMap in getReports.
        val networkState = MutableLiveData<NetworkState>()

        // The counter restarts at 1 here. ReportCallback raises it only after a successful
        // response, so a successful refresh leaves it at 2, while a failed one leaves it at 1.
        boundaryCallback.pageNumber = 1

        boundaryCallback.createInitialCall().enqueue(
                ReportCallback(networkState, boundaryCallback, this))
        return networkState
    }


    fun getReports(query: TurnoverListViewModel.TurnoverQuery) : Listing<TurnoverReport> {
        val executors = appExecutors.diskIO()
        val items = ReportInserter(this)
        // One instance serves as boundary callback, network-state source, retry helper and refresh
        // target, so all of them share its pageNumber.
        val boundaryCallback = TurnoverReportDataSource(query, turnoverApi, items, executors, PAGE_SIZE)

        // create a data source factory from Room
        val dataSourceFactory = turnoverDao.getReportFactory(query.community, query.activeCompany)


        // The trigger starts with no value, so no refresh request runs until refresh is invoked.
        // Each assignment, even of null, makes switchMap call fetchFromNetwork again and switch
        // refreshState to the new request's state.
        val refreshTrigger = MutableLiveData<Unit>()
        val refreshState = refreshTrigger.switchMap {
            fetchFromNetwork(boundaryCallback)
        }

        // The Room page size and the data source's page size both come from PAGE_SIZE, which is
        // 20.
        val builder = LivePagedListBuilder(
                dataSourceFactory,
                PAGE_SIZE)
                .setBoundaryCallback(boundaryCallback)

        val livePagedList = builder.build()

        return Listing(
                pagedList = livePagedList,
                networkState = boundaryCallback.networkState,
                retry = {
                    boundaryCallback.helper.retryAllFailed()
                },
                refresh = {
                    refreshTrigger.value = null
                },
                refreshState = refreshState
        )
    }

    /**
     * Handles the first-page request started by fetchFromNetwork, updating that request's own
     * networkState LiveData.
     */
    private class ReportCallback(
            private val networkState: MutableLiveData<NetworkState>,
            private val boundaryCallback: TurnoverReportDataSource,
            private val repository: TurnoverRepository
    ) : Callback<List<TurnoverReport>> {
        override fun onResponse(call: Call<List<TurnoverReport>>, response: Response<List<TurnoverReport>>) {
            // onResponse also runs for HTTP error codes. Those end in an error state, and the
            // page does not advance.
            if (!response.isSuccessful) {
                networkState.value = NetworkState.error(IllegalStateException("Unexpected response code ${response.code()}"))
                return
            }
            // The page only advances on a successful response. The increment happens before the
            // database write finishes.
            boundaryCallback.pageNumber ++
            repository.appExecutors.diskIO().execute {
                            storeResponse(response, networkState, repository)
                        }
        }

        override fun onFailure(call: Call<List<TurnoverReport>>, t: Throwable) {
            // A transport failure marks an error, and pageNumber stays unchanged.
            networkState.value = NetworkState.error(t)
        }

        companion object {
            private fun storeResponse(
                    response: Response<List<TurnoverReport>>,
                    networkState: MutableLiveData<NetworkState>,
                    repository: TurnoverRepository) {

                // A null body skips the write but still reports LOADED. postValue is used because
                // this runs on an executor thread, where LiveData's setValue is not allowed.
                response.body()?.let { reports ->
                    reports.forEach { it.companyId = it.company.id }
                    // A refresh uses replaceAll, while pages from the boundary callback use
                    // insertMissing.
                    repository.turnoverDao.replaceAll(reports)
                }
                networkState.postValue(NetworkState.LOADED)
            }
        }
    }


    fun observeCompanyReports(communityId: String, companyId: String, forceRefresh: Boolean): LiveData<Resource<List<TurnoverReport>>> {

        return object : NetworkBoundResource<List<TurnoverReport>,List<TurnoverReport>>(appExecutors) {

            override fun saveCallResult(items: List<TurnoverReport>) {
                items.forEach { it.companyId = it.company.id }
                turnoverDao.replaceAll(items)
            }

            override fun shouldFetch(data: List<TurnoverReport>?): Boolean {
                // Reads as forceRefresh || (data?.isEmpty() ?: true). With null data it gives
                // true, with an empty list true, and with 3 cached reports it gives just
                // forceRefresh.
                return forceRefresh || data?.isEmpty() ?: true
            }

            override fun loadFromDb(): LiveData<List<TurnoverReport>> {
                // The database read passes 5 to getReports, while the request below asks for
                // pageSize 20.
                return turnoverDao.getReports(communityId, companyId, 5)
            }

            override fun createCall(): Call<List<TurnoverReport>> {
                return turnoverApi.getTurnoverReportsOfCompany(communityId, companyId, "turnover_question_answers,permissions", pageSize = 20)
            }

        }.asLiveData

    }


    fun observeOpenReports(communityId: String, companyId: String, forceRefresh: Boolean): LiveData<Resource<List<OpenTurnoverReport>>> {

        return object : NetworkBoundResource<List<OpenTurnoverReport>,List<OpenTurnoverReport>>(appExecutors) {

            override fun saveCallResult(items: List<OpenTurnoverReport>) {
                // Each open report is turned into a TurnoverReport from its scheme, deadline,
                // period, company, status and permissions. Its companyId is set, then the list
                // goes to refreshAll.
                turnoverDao.refreshAll(items.map { TurnoverReport(it.scheme,it.deadline,it.period,it.company,it.status,it.permissions) }.onEach { it.companyId = it.company.id })
            }

            override fun shouldFetch(data: List<OpenTurnoverReport>?): Boolean {
                return forceRefresh || data?.isEmpty() ?: true
            }

            override fun loadFromDb(): LiveData<List<OpenTurnoverReport>> {
                // The cached rows are read back in OpenTurnoverReport form, filtered by community
                // and company.
                return turnoverDao.getOpenReports(communityId, companyId)
            }

            override fun createCall(): Call<List<OpenTurnoverReport>> {
                return turnoverApi.getOpenTurnoverReportsOfCompany(communityId, companyId,"permissions")
            }

        }.asLiveData

    }



    fun observeReport(reportId: String, forceRefresh: Boolean): LiveData<Resource<TurnoverReport>> {

        return object : NetworkBoundResource<TurnoverReport,TurnoverReport>(appExecutors) {

            override fun saveCallResult(item: TurnoverReport) {
                item.companyId = item.company.id
                turnoverDao.insertIfMissing(item)
            }

            override fun shouldFetch(data: TurnoverReport?): Boolean {
                // A cached report also triggers a fetch when its turnoverQuestionAnswers is null
                // or empty. For example, a stored report with null answers is re-requested even
                // without forceRefresh.
                return forceRefresh || data == null || data.turnoverQuestionAnswers?.isEmpty() ?: true
            }

            override fun createCall(): Call<TurnoverReport> {
                return turnoverApi.getTurnoverReport(reportId,"turnover_question_answers,permissions")
            }

            override fun loadFromDb(): LiveData<TurnoverReport> {
                return turnoverDao.getReport(reportId)
            }
        }.asLiveData
    }


    fun observeOpenReport(openReportId: TurnoverIdentifier): LiveData<OpenTurnoverReport?> {
        // Looks up the open report by scheme id and period key, and casts the DAO's LiveData to a
        // nullable element type.
        return turnoverDao.getOpenReport(openReportId.schemeId,openReportId.periodKey) as LiveData<OpenTurnoverReport?>
    }

    fun submitReport(scheme: TurnoverScheme, period: TurnoverPeriod, submission: TurnoverReportSubmission): LiveData<Resource<TurnoverReport>> {
        return object: NetworkBoundResource2<TurnoverReport>() {
            override fun saveCallResult(response: TurnoverReport?) {
                // The superclass handling runs first. The report is then stored on the disk IO
                // executor, so the write finishes after this method returns.
                super.saveCallResult(response)
                val diskIO = appExecutors.diskIO()
                diskIO.execute { storeReport(response, this@TurnoverRepository) }
            }

            private fun storeReport(report: TurnoverReport?, repository: TurnoverRepository) {
                // A null response writes nothing. A returned report gets companyId from its
                // company, then goes to insertIfMissing.
                report?.let {
                    it.companyId = it.company.id
                    repository.turnoverDao.insertIfMissing(report)
                }
            }

            override fun createCall(): Call<TurnoverReport> {
                // The submission is posted for the scheme id and period id, with turnover question
                // answers and permissions expanded in the returned report.
                return turnoverApi.saveReport(scheme.id,period.id, submission,"turnover_question_answers,permissions")
            }
        }.asLiveData

    }


    companion object {
        /**
         * Used by getReports both for the Room paged list and for the data source's requests.
         */
        const val PAGE_SIZE = 20
    }

}
