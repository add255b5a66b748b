/*
 * Bundles the observable outputs of a paged data source with callbacks that reload or retry
 * loading it.
 */
package app.paging.listing

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.network.NetworkState
import androidx.paging.PagedList

data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit,
)
