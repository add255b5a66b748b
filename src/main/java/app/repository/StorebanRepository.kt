/*
 * Gives access to storebans and their service terms. A single ban is served through
 * NetworkBoundResource from the database and fetched from the API when it is missing or a refresh
 * is forced. The terms calls are suspend functions that turn any thrown error into null or false.
 * Paged ban lists come either straight from the API or from the database, which a remote mediator
 * fills from the API.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.ixretec.ixretec.api.model.BanTerms
import com.ixretec.ixretec.api.model.BanTermsStatus
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import app.di.AppExecutors
import app.network.NetworkBoundResource

class StorebanRepository(
        private val db: IxretecDatabase,
        private val storebanApi: StorebanApi,
        private val appExecutors: AppExecutors) {

    fun getBan(banId: String, forceRefresh: Boolean): LiveData<Resource<Storeban>> {
        return object : NetworkBoundResource<Storeban, Storeban>(appExecutors) {
            override fun loadFromDb(): LiveData<Storeban> {
                return db.storebanDao().getBan(banId) as LiveData<Storeban>
            }

            override fun shouldFetch(data: Storeban?): Boolean {
                // With forceRefresh false, a cached ban is never refetched.
                return data == null || forceRefresh
            }

            override fun createCall(): Call<Storeban> {
                return storebanApi.getBan(banId)
            }

            override fun saveCallResult(item: Storeban) {
                // Stored through the same DAO that loadFromDb reads by ban id.
                db.storebanDao().insertBan(item)
            }
        }.asLiveData
    }

    suspend fun getBanTerms(serviceId: String): BanTerms? {
        return try {
            val termsResponse = storebanApi.getTermsText(serviceId)
            // Retrofit's body() is null for a non-2xx response, so HTTP failures and thrown errors
            // both give null here.
            termsResponse.body()
        } catch (t: Throwable) {
            null
        }
    }

    suspend fun getBanTermsStatus(serviceId: String): BanTermsStatus? {
        return try {
            val termsStatusResponse = storebanApi.getTermsStatus(serviceId)
            // Null means either no status was returned or the call failed; callers cannot tell
            // which.
            termsStatusResponse.body()
        } catch (t: Throwable) {
            null
        }
    }

    suspend fun acceptBanTerms(serviceId: String): Boolean {
        return try {
            val acceptResponse = storebanApi.acceptTermsStatus(serviceId)
            // True only for a 2xx response; network errors give false.
            acceptResponse.isSuccessful
        } catch (t: Throwable) {
            false
        }
    }

    // Text or filter searches page straight from the API; otherwise pages come from the database, filled by a remote mediator
    @OptIn(ExperimentalPagingApi::class)
    fun pagedBans(query: BanQuery): Flow<PagingData<Storeban>> {
        // The first load asks for 30 items, the size of two 15-item pages.
        val config = PagingConfig(pageSize = 15, enablePlaceholders = false, initialLoadSize = 30)
        // For example, an empty text query with null filters takes the database path; filters
        // count only when hasActiveFilters() is true.
        if (!query.textQuery.isNullOrEmpty() || query.filters?.hasActiveFilters() == true) {
            return Pager(
                    config = config,
                    pagingSourceFactory = { createRemotePagingSource(query) }
            ).flow
        }
        return Pager(
                config = config,
                remoteMediator = StorebanRemoteMediator(query, storebanApi, db),
                pagingSourceFactory = { createDbPagingSource(query) }
        ).flow
    }

    private fun createRemotePagingSource(query: BanQuery): StorebansPagingSource {
        return StorebansPagingSource(storebanApi, query)
    }

    private fun createDbPagingSource(query: BanQuery): PagingSource<Int, Storeban> {
        // Only serviceId narrows the database pages, so this path does not use the text query or
        // the filters.
        return db.storebanDao().getBansPaged(query.serviceId)
    }

    companion object
}
