/*
 * Turns the active account's community and an optional saved service id into a loaded service,
 * whose id then drives the paged ban list, the ban-terms status and terms acceptance. The
 * community id and the saved id are combined into LiveData, and switchMap picks which service
 * lookup to run. Search text, filters and a refresh timestamp are mutable flows, so changing any
 * of them rebuilds the query. Paging starts only once the terms status reports acceptance, and
 * accepting terms bumps the timestamp so the status is fetched again.
 */
package com.ixretec.ixretec.ui.storeban

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.AccountRepository
import app.repository.BanQuery
import app.repository.ServicesRepository
import app.repository.StorebanRepository
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import app.filter.BanFilters
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

@ExperimentalCoroutinesApi
class StorebanListViewModel constructor(
    private val serviceRepo: ServicesRepository,
    private val banRepo: StorebanRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts eagerly as null until an account with an environment is active; downstream pairs are
     * dropped while it is null.
     */
    private val communityId =
        accountRepository.activeStateFlow.map { it?.environment?.communityId }
            .distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Read once from saved state and exposed only as a read-only StateFlow, so it keeps its
     * initial value, possibly null.
     */
    private val serviceIdState: StateFlow<String?> = MutableStateFlow(savedStateHandle.get<String>("serviceId"))
    private val accountFlow = accountRepository.accountFlow

    /**
     * Null accounts are skipped and a null email becomes an empty string.
     */
    val myAccountEmail = accountFlow.filterNotNull().mapLatest { it.email ?: "" }
        .distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits a pair only when the community id is non-null, while the service id inside it may
     * still be null.
     */
    private val combinedServiceData = communityId
        .combine(serviceIdState) { communityId, serviceId ->
            communityId?.let { Pair(communityId, serviceId) }
        }.filterNotNull().asLiveData()

    /**
     * Both serviceId and service info are available as soon as this resource is non null
     */
    private val serviceResource = combinedServiceData.switchMap {
        // With no service id, the community's own service is loaded; otherwise that specific
        // service is loaded within the community.
        it.let { (communityId, serviceId) ->
            if (serviceId == null) {
                serviceRepo.getCommunityService(communityId, false)
            } else {
                serviceRepo.getServiceById(communityId, serviceId, false)
            }
        }
    }

    /**
     * Id of the loaded service, used for all ban repository calls
     */
    private val serviceIdFlow = serviceResource.map { it.data?.id }.asFlow().filterNotNull()

    val serviceName = serviceResource.map { it.data?.name ?: "" }

    val serviceType = serviceResource.map { it.data?.serviceType }

    private val queryText = MutableStateFlow<String?>(null)

    private val _filters = MutableStateFlow(BanFilters())
    val filters: StateFlow<BanFilters>
        get() = _filters

    val filterCount = _filters.map { it.count() }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Only changes to this value matter, because each new timestamp makes the combine call
     * getBanTermsStatus again.
     */
    private val banTermsRefreshTime = MutableStateFlow<Long?>(null)
    /**
     * The eager null seed is filtered out, so collectors only see statuses that were actually
     * fetched.
     */
    private val banTermsStatusFlow = serviceIdFlow
        .combine(banTermsRefreshTime) { serviceId, _ -> banRepo.getBanTermsStatus(serviceId)}
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        .filterNotNull()
    val banTermsStatus = banTermsStatusFlow.distinctUntilChanged().asLiveData()

    /**
     * No query is emitted until the terms are accepted, and an equal query produced again, such as
     * after a status refresh, does not reload the pages.
     */
    private val queryFlow = combine(serviceIdFlow, queryText, _filters, banTermsStatusFlow) { serviceId, query, filterValue, status ->
            if (status.hasAccepted) BanQuery(serviceId, query, filterValue) else null
        }.filterNotNull().distinctUntilChanged()

    /**
     * A new query cancels the previous paging stream, and cachedIn keeps the loaded pages for the
     * life of the view model.
     */
    val storebans = queryFlow.flatMapLatest {
        banRepo.pagedBans(it)
    }.cachedIn(viewModelScope)

    val banTerms = serviceIdFlow.map { banRepo.getBanTerms(it) }.asLiveData()

    /**
     * Sets the search text used for the ban query
     */
    fun setQuery(query: String?) {
        queryText.value = query
    }

    fun setFilters(filters: BanFilters) {
        _filters.value = filters
    }

    /**
     * Each collection waits for a service id, emits loading, then success(true) or a network error
     * carrying false. The status refresh is triggered whatever the result.
     */
    fun acceptTerms(): Flow<Resource<Boolean>> = serviceIdFlow.flatMapLatest {
        flow {
            emit(Resource.loading(null))
            val accepted = banRepo.acceptBanTerms(it)
            banTermsRefreshTime.emit(System.currentTimeMillis())
            emit(if (accepted) Resource.success(true) else Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), false))
        }
    }
}
