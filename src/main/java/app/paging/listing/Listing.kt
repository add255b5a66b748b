package app.paging.listing

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.network.NetworkState
import paging.ServiceViewModel

/**
 * Paged data with separate network and refresh states, plus reload callbacks.
 */
data class Listing<T>(
    val pagedList: LiveData<ServiceViewModel<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit,
)
