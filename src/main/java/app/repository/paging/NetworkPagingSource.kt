package app.repository.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.util.PagingRequestHelper
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Boundary callback of a Room-backed paged list: when the stored list is empty or its end is
 * reached, it fetches the next page from [webservice] and hands the items to [handleResponse],
 * which stores them; [networkState] follows these loads and [helper] retries the failed ones.
 */
abstract class NetworkPagingSource<Q, T : Any>(
    private val query: Q,
    protected val webservice: Any,
    private val handleResponse: (Q, List<T>) -> Unit,
    private val ioExecutor: Executor,
    protected val networkPageSize: Int,
) : PagedList.BoundaryCallback<T>() {

    val helper = PagingRequestHelper(ioExecutor)

    val networkState: LiveData<NetworkState> = helper.createStatusLiveData()

    /** The call for the first page, made when the stored list is empty. */
    abstract fun createInitialCall(): Call<List<T>>

    /** The call for the page after [itemAtEnd]. */
    abstract fun fetchPageAtEnd(itemAtEnd: T): Call<List<T>>

    override fun onZeroItemsLoaded() {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) {
            createInitialCall().enqueue(webserviceCallback(it))
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: T) {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
            fetchPageAtEnd(itemAtEnd).enqueue(webserviceCallback(it))
        }
    }

    /**
     * Stores the page's items on the io executor, then records the request as done; an error
     * status is recorded as a failure.
     */
    open fun onResponse(response: Response<List<T>>, callback: PagingRequestHelper.Request.Callback) {
        if (!response.isSuccessful) {
            callback.recordFailure(IllegalStateException("Unexpected response code ${response.code()}"))
            return
        }
        ioExecutor.execute {
            handleResponse(query, response.body() ?: emptyList())
            callback.recordSuccess()
        }
    }

    private fun webserviceCallback(callback: PagingRequestHelper.Request.Callback) =
        object : Callback<List<T>> {
            override fun onResponse(call: Call<List<T>>, response: Response<List<T>>) {
                this@NetworkPagingSource.onResponse(response, callback)
            }

            override fun onFailure(call: Call<List<T>>, t: Throwable) {
                callback.recordFailure(t)
            }
        }
}
