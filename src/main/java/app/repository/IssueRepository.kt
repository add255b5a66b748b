/*
 * Connects v2 issues and their categories between the remote API and the local database. Reads go
 * through NetworkBoundResource, which serves the stored copy and calls the API when that copy is
 * missing or a refresh is forced. Writes go through NetworkBoundResource2, and on success they
 * start a background refetch whose result is saved on the disk executor. Paged lists either come
 * straight from the API when filters are set, or come from the database while IssueRemoteMediator
 * fills it. Rating marks the issue SUBMITTING locally before the call and RATED after the refetch
 * succeeds.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.ixretec.ixretec.api.model.AddAttachments
import com.ixretec.ixretec.api.model.AddInternalAttachments
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.EditAssignees
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.RateIssue
import com.ixretec.ixretec.api.model.RatingState
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import app.dao.IssueDao
import app.di.AppExecutors
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import app.repository.paging.IssueRemoteMediator
import app.repository.paging.IssuesPagingSource
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository for v2 issues, backed by the API and the local database.
 */
class IssueRepository(
    private val issueApi: QuadeRoApi,
    private val issueDao: IssueDao,
    private val db: IxretecDatabase,
    private val appExecutors: AppExecutors
) {

    /**
     * Each write method below follows one pattern: only a successful call triggers refreshIssue,
     * so the stored issue reflects the server's state after the change.
     */
    fun addAttachments(
        issue: IssueV2,
        files: List<File>
    ) = object : NetworkBoundResource2<Void>() {
        override fun createCall() = issueApi.addAttachments(issue.id, AddAttachments(files))
        override fun onSuccess(item: Void?) {
            super.onSuccess(item)
            refreshIssue(issue.id)
        }
    }.asLiveData

    fun addInternalAttachments(
        issue: IssueV2,
        files: List<File>
    ) = object : NetworkBoundResource2<Void>() {
        override fun createCall() = issueApi.addInternalAttachments(issue.id, AddInternalAttachments(files))
        override fun onSuccess(item: Void?) {
            super.onSuccess(item)
            refreshIssue(issue.id)
        }
    }.asLiveData

    fun editAssignees(
        issue: IssueV2,
        files: List<EditAssignee>
    ) = object : NetworkBoundResource2<Void>() {
        override fun createCall() = issueApi.editAssignees(issue.id, EditAssignees(files))
        override fun onSuccess(item: Void?) {
            super.onSuccess(item)
            refreshIssue(issue.id)
        }
    }.asLiveData

    fun getCategories(
        communityId: String,
        parentId: String?,
        forceRefresh: Boolean
    ) = object : NetworkBoundResource<List<IssueCategory>, List<IssueCategory>>(appExecutors) {
        // hasChildren is derived from the fetched list itself: for A with no parent and B with
        // parentId A, A gets true and B gets false. Only children present in this same response
        // count.
        override fun saveCallResult(categoryList: List<IssueCategory>) {
            categoryList.forEach { category -> category.hasChildren = categoryList.any { c -> c.parentId == category.id } }
            // The whole community list is stored whatever parentId is; only loadFromDb narrows it
            // by parent.
            issueDao.replaceCategories(categoryList)
        }
        // A null database result or forceRefresh triggers the network call; otherwise the stored
        // categories are served as they are.
        override fun shouldFetch(data: List<IssueCategory>?) = data == null || forceRefresh
        // A null parentId returns every stored category, otherwise only the direct children of
        // that parent.
        override fun loadFromDb(): LiveData<List<IssueCategory>> =
            if (parentId == null) issueDao.allCategories()
            else issueDao.getCategories(parentId)
        override fun createCall(): Call<List<IssueCategory>> = issueApi.getCategories(communityId)
    }.asLiveData

    fun getIssue(id: String, forceRefresh: Boolean) = object : NetworkBoundResource<IssueV2, IssueV2>(appExecutors) {
        override fun saveCallResult(item: IssueV2) {
            issueDao.saveIssue(item)
        }
        override fun shouldFetch(data: IssueV2?) = data == null || forceRefresh
        override fun createCall(): Call<IssueV2> = issueApi.getIssue(id, "permissions")
        override fun loadFromDb(): LiveData<IssueV2> = issueDao.getIssue(id) as LiveData<IssueV2>
    }.asLiveData

    /**
     * Synchronous issue fetch.
     * Returns the IssueV2 or null on failure.
     */
    fun fetchIssueSync(id: String): IssueV2? {
        return try {
            // execute() runs the request on the calling thread and blocks until it finishes, so
            // this method must run off the main thread.
            val response = issueApi.getIssue(id, "permissions").execute()
            // Non-2xx responses and IOExceptions both map to null, so callers cannot tell them
            // apart; other exception types propagate.
            if (response.isSuccessful) response.body() else null
        } catch (e: IOException) {
            null
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getPagedIssues(query: IssueQuery): Flow<PagingData<IssueV2>> {
        // The first load asks for 30 items and later pages for 20. The next page is requested once
        // the list is within 20 items of its loaded end.
        val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 20, enablePlaceholders = false, initialLoadSize = 30)
        val pagingSourceFactory = { loadMyIssues(query) }

        // With any filter set, issues are paged straight from the API and nothing is cached.
        // Without filters, IssueRemoteMediator writes pages into db, and the DAO's paging source
        // emits them.
        return if (query.filters.hasFilters()) {
            Pager(
                config = pagingConfig,
                pagingSourceFactory = { filteredIssuesSource(query) }
            ).flow
        } else {
            Pager(
                config = pagingConfig,
                remoteMediator = IssueRemoteMediator(query, issueApi, db),
                pagingSourceFactory = pagingSourceFactory
            ).flow
        }
    }

    fun rateIssue(issue: IssueV2, value: Int): LiveData<Resource<RateIssue>> {
        // The SUBMITTING write is queued on the disk executor and not awaited, so it runs
        // independently of the rating request.
        appExecutors.diskIO().execute { submitRating(issue) }
        return object : NetworkBoundResource2<RateIssue>() {
            override fun createCall() = issueApi.rateResolvedIssue(issue.id, RateIssue(value))
            override fun onSuccess(item: RateIssue?) {
                super.onSuccess(item)
                // On success the issue is refetched and stored as RATED, replacing the SUBMITTING
                // copy.
                refreshRatedIssue(issue.id)
            }
        }.asLiveData
    }

    /**
     * The DAO's Int-keyed paging source is selected by the query's myIssues flag alone.
     */
    private fun loadMyIssues(query: IssueQuery): PagingSource<Int, IssueV2> = issueDao.getIssuesFactory(query.filters.myIssues)

    private fun filteredIssuesSource(query: IssueQuery) = IssuesPagingSource(issueApi, query)

    /**
     * Background refresh. Stores the fetched issue in the database.
     */
    fun refreshIssue(id: String) {
        issueApi.getIssue(id, "permissions").enqueue(object : Callback<IssueV2> {
            // Network failures are ignored, and the stored copy stays unchanged.
            override fun onFailure(call: Call<IssueV2>, t: Throwable) { /* silent */ }
            override fun onResponse(call: Call<IssueV2>, response: Response<IssueV2>) {
                if (response.isSuccessful) {
                    // On Android, Retrofit delivers enqueue callbacks on the main thread, so the
                    // database write is handed to the disk executor.
                    appExecutors.diskIO().execute { storeIssue(response) }
                }
            }
            private fun storeIssue(response: Response<IssueV2>) {
                // A successful response with no body stores nothing.
                response.body()?.let { issueDao.saveIssue(it) }
            }
        })
    }

    /**
     * Background refresh for rated issues. Sets ratingState to RATED before saving.
     */
    fun refreshRatedIssue(id: String) {
        issueApi.getIssue(id, "permissions").enqueue(object : Callback<IssueV2> {
            override fun onFailure(call: Call<IssueV2>, t: Throwable) { /* silent */ }
            override fun onResponse(call: Call<IssueV2>, response: Response<IssueV2>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute { storeRatedIssue(response) }
                }
            }
            private fun storeRatedIssue(response: Response<IssueV2>) {
                response.body()?.let {
                    // RATED is set locally on the server's copy before saving, whatever rating
                    // state the response carried.
                    it.ratingState = RatingState.RATED
                    issueDao.saveIssue(it)
                }
            }
        })
    }

    fun saveIssue(
        groupId: String,
        issue: IssueV2Request
    ): LiveData<Resource<IssueV2>> = object : NetworkBoundResource2<IssueV2>() {
        override fun createCall(): Call<IssueV2> = issueApi.saveIssue(groupId, issue, "permissions")
        override fun onSuccess(item: IssueV2?) {
            super.onSuccess(item)
            // The database work runs on the disk executor, and item is assumed non-null there.
            appExecutors.diskIO().execute { saveMyIssueState(item!!) }
        }

        // Saves the issue once with myIssue set and once with it cleared.
        private fun saveMyIssueState(item: IssueV2) {
            item.myIssue = true
            issueDao.saveIssue(item)
            item.myIssue = false
            issueDao.saveIssue(item)
        }
    }.asLiveData

    fun updateWorkflowStatus(
        issueId: String,
        statusRequest: UpdateWorkflowStatus
    ): LiveData<Resource<Void>> = object : NetworkBoundResource2<Void>() {
        override fun createCall() = issueApi.updateStatus(issueId, statusRequest)
        override fun onSuccess(item: Void?) {
            super.onSuccess(item)
            // The new status is not applied locally; it arrives through the refetched issue.
            refreshIssue(issueId)
        }
    }.asLiveData

    private fun submitRating(item: IssueV2) {
        // The caller's IssueV2 instance is changed in place, so anyone holding that object also
        // sees SUBMITTING.
        item.ratingState = RatingState.SUBMITTING
        issueDao.insertIssue(item)
    }

    companion object
}
