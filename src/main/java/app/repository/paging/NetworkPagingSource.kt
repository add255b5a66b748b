package app.repository.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.util.PagingRequestHelper
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Boundary callback of a database-backed paged list: when the stored list is empty it loads the
 * first page, and when its end is reached the next one. Each page goes to handleResponse on the
 * io executor, which stores it; networkState follows the running request.
 */
@Suppress("DEPRECATION")
abstract class NetworkPagingSource<Q, T : Any>(
    protected val query: Q,
    protected val webservice: Any,
    private val handleResponse: (Q, List<T>) -> Unit,
    private val ioExecutor: Executor,
    protected val networkPageSize: Int,
) : PagedList.BoundaryCallback<T>() {

    val helper = PagingRequestHelper(ioExecutor)

    private val mutableNetworkState = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState> = mutableNetworkState

    init {
        helper.addListener { report ->
            when {
                report.hasRunning() -> mutableNetworkState.postValue(NetworkState.LOADING)
                report.hasError() -> mutableNetworkState.postValue(
                    NetworkState.error(
                        report.getErrorFor(PagingRequestHelper.RequestType.INITIAL)
                            ?: report.getErrorFor(PagingRequestHelper.RequestType.AFTER)
                    )
                )
                else -> mutableNetworkState.postValue(NetworkState.LOADED)
            }
        }
    }

    /**
     * The call for the first page.
     */
    abstract fun createInitialCall(): Call<List<T>>

    /**
     * The call for the page after the one that holds itemAtEnd.
     */
    abstract fun fetchPageAtEnd(itemAtEnd: T): Call<List<T>>

    /**
     * A fresh call for the first page, as a refresh makes it.
     */
    fun createCall(): Call<List<T>> = createInitialCall()

    override fun onZeroItemsLoaded() {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { callback ->
            createInitialCall().enqueue(callbackFor(callback))
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: T) {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) { callback ->
            fetchPageAtEnd(itemAtEnd).enqueue(callbackFor(callback))
        }
    }

    /**
     * Stores the page's items; a failed HTTP status is recorded as a failure to retry.
     */
    open fun onResponse(response: Response<List<T>>, callback: PagingRequestHelper.Request.Callback) {
        if (!response.isSuccessful) {
            callback.recordFailure(retrofit2.HttpException(response))
            return
        }
        ioExecutor.execute {
            handleResponse(query, response.body() ?: emptyList())
            callback.recordSuccess()
        }
    }

    private fun callbackFor(callback: PagingRequestHelper.Request.Callback) = object : Callback<List<T>> {
        override fun onResponse(call: Call<List<T>>, response: Response<List<T>>) =
            this@NetworkPagingSource.onResponse(response, callback)

        override fun onFailure(call: Call<List<T>>, t: Throwable) = callback.recordFailure(t)
    }
}
