/*
 * Turns the active community and reload requests into a categorised service list, and a separately
 * requested service ID into a single service. The reload flag and the community are combined into
 * a list query tagged with a reload counter, deduplicated, and handed to the repository through
 * flatMapLatest to form servicesState. Both uiState and contentItems derive from servicesState by
 * grouping services by category in category order. Single-service lookups run on their own path,
 * from serviceRequest through switchMap to getServiceById. No list query exists until loadServices
 * or triggerReload sets a reload flag, and forceReload needs an earlier requestService call.
 */
package com.ixretec.ixretec.ui.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel responsible for exposing all service entities sourced from [ServicesRepository].
 */
class ServicesViewModel(
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val communityLiveData: LiveData<CommunityEntity?> =
        accountRepository.activeCommunityFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Has no value until loadServices or triggerReload sets one, so no list query is built before
     * then.
     */
    private val reloadTrigger = MutableLiveData<Boolean>()
    private val serviceRequest = MutableLiveData<ServiceQuery>()
    private var includeCoreServices: Boolean = false
    /**
     * Paired with each list query so that an otherwise equal query still passes
     * distinctUntilChanged after triggerReload.
     */
    private var reloadCount = 0

    /**
     * The counter is bumped before the trigger is set because the combiner reads reloadCount when
     * reloadTrigger changes, so the new pair already carries the new count.
     */
    fun triggerReload() {
        reloadCount++
        reloadTrigger.value = true
    }

    /**
     * Requests the currently selected service again with reload enabled.
     */
    fun forceReload() {
        // Throws if requestService was never called; the IDs stay the same and only reload becomes
        // true, and the new value makes switchMap fetch again.
        val request = serviceRequest.value!!
        serviceRequest.value = ServiceQuery(
            serviceId = request.serviceId,
            communityId = request.communityId,
            reload = true
        )
    }

    fun requestService(communityId: String, serviceId: String, reload: Boolean) {
        // Only the service ID is compared, so asking for the same service under another community
        // without reload is skipped as well.
        if (serviceRequest.value != null
            && serviceId == serviceRequest.value!!.serviceId
            && !reload
        ) {
            return
        }
        serviceRequest.value = ServiceQuery(
            serviceId = serviceId,
            communityId = communityId,
            reload = reload
        )
    }

    fun loadServices(reload: Boolean, includeCoreServices: Boolean = false) {
        // Works only while the list has no data (the initial Resource.loading(null)); once
        // services have loaded, calls are ignored and triggerReload is the way to refetch.
        if (servicesState.value.data == null) {
            // Stored before the trigger changes because the repository call reads this field when
            // the query reaches flatMapLatest.
            this.includeCoreServices = includeCoreServices
            // False is still a valid value here; the combiner only needs it to be non-null.
            reloadTrigger.value = reload
        }
    }

    /**
     * Both a reload flag and an active community are needed before a query exists.
     * distinctUntilChanged means an equal query does not fetch again unless triggerReload was called.
     */
    private val communityParamsFlow = MessageTimelineViewModel.CombinedLiveData(reloadTrigger, communityLiveData) { reload, community ->
        if (community != null && reload != null) {
            // For example, the first load with reload false gives (query, 0), and after
            // triggerReload the pair becomes (query with reload true, 1), which differs from the
            // last pair and so fetches again.
            Pair(
                ServiceListQuery(
                    communityId = community.id,
                    reload = reload
                ),
                reloadCount
            )
        } else null
    }
        .asFlow()
        .distinctUntilChanged()
        .filterNotNull()
        .map { it.first }

    /**
     * flatMapLatest drops the previous repository stream whenever a new query arrives; Lazily
     * starts the chain on the first collector and then keeps it alive in viewModelScope.
     */
    private val servicesState = communityParamsFlow.flatMapLatest { params ->
        serviceRepo.getServices(
            params.communityId,
            params.reload,
            includeCoreServices
        ).asFlow()
    }.stateIn(viewModelScope, SharingStarted.Lazily, Resource.loading(null))

    fun getService(): LiveData<Resource<Service>> {
        return serviceLiveData
    }

    /**
     * Every new ServiceQuery value calls getServiceById again, and observers switch to the newest
     * result.
     */
    private val serviceLiveData: LiveData<Resource<Service>> = serviceRequest.switchMap {
            request -> serviceRepo.getServiceById(request.communityId, request.serviceId, request.reload)
    }

    /** UI state for the service list, with services grouped by category and sorted by category order. */
    val uiState: StateFlow<ServiceListState> =
        servicesState
            .map { resource ->
                val grouped = resource.data
                    ?.groupBy { service -> service.category }
                    ?.entries
                    ?.sortedBy { entry -> entry.key.order }
                    ?.associate { entry -> Pair(entry.key, entry.value) }
                // associate keeps the sorted entry order, so categories reach the UI ordered by
                // their order field.
                buildUiState(resource, grouped)
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, ServiceListState.Loading(showSkeleton = true))

    /**
     * Flat list of services, grouped by category, for display.
     */
    var contentItems: LiveData<Resource<List<ContentComparable>>> = servicesState.map { resource ->
        val items = mutableListOf<ContentComparable>()
        val grouped = resource.data
            ?.groupBy { service -> service.category }
            ?.entries
            ?.sortedBy { entry -> entry.key.order }
            ?.associate { entry -> Pair(entry.key, entry.value) }
        // Category headers are only shown when there is more than one category or the only one is not "other"
        val shouldShowCategoryHeaders = grouped != null && (grouped.keys.size > 1 ||
                (grouped.keys.size == 1 && !grouped.entries.first().key.isOther))
        // Categories A (order 0, services s1 and s2) and B (order 1, service s3) give [A, s1, s2,
        // B, s3], while a single "other" category with s1 gives just [s1].
        grouped?.forEach { (category, categoryServices) ->
            if (shouldShowCategoryHeaders) items.add(category)
            items.addAll(categoryServices)
        }

        when (resource.status) {
            Resource.Status.SUCCESS -> Resource.success(items)
            Resource.Status.LOADING -> Resource.loading(items)
            // The flattened items stay attached as data, so a list that has already loaded can
            // still show next to the error.
            Resource.Status.ERROR -> Resource.error(resource.error!!, items)
        }
    }.asLiveData()
        private set

    /**
     * SERVER_ERROR maps to the server message, and every other type falls back to the network
     * message.
     */
    private fun getErrorMessageId(errorType: Resource.ErrorType): Int {
        return when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> {
                R.string.general_server_error
            }
            else -> {
                R.string.general_network_error
            }
        }
    }

    /**
     * Maps a service resource and its grouped catalog into UI state.
     */
    private fun buildUiState(
        resource: Resource<out List<Service>>,
        grouped: Map<ServiceCategory, List<Service>>?
    ): ServiceListState = when (resource.status) {
        // Empty needs non-null data with no services; SUCCESS with null data gives Loaded(null).
        Resource.Status.SUCCESS -> if (grouped != null && grouped.isEmpty()) {
            ServiceListState.Empty
        } else {
            ServiceListState.Loaded(
                services = grouped
            )
        }

        // uiState.value here is the previously emitted state: a reload after Loaded keeps its
        // services without the skeleton, Loading carries its list forward, and any other state
        // shows the placeholder catalog with the skeleton.
        Resource.Status.LOADING -> when (val current = uiState.value) {
            is ServiceListState.Loaded -> ServiceListState.Loading(current.services, false)
            is ServiceListState.Loading -> current.copy(services = current.services)
            else -> ServiceListState.Loading(servicesByCategory, true)
        }

        Resource.Status.ERROR -> {
            // Null when the error or its type is missing.
            val message = resource.error?.errorType?.let { getErrorMessageId(it) }

            // Any non-null grouping, even an empty one, counts as data to show with the error.
            if (grouped != null) {
                ServiceListState.ErrorWithData(
                    messageRes = message,
                    services = grouped
                )
            } else {
                ServiceListState.ErrorWithNoData(message)
            }
        }
    }

    companion object {
        /**
         * Exposes the placeholder catalog outside the class.
         */
        val categoryServices: Map<ServiceCategory, List<Service>>
            get() = servicesByCategory

        /**
         * Two placeholder categories with orders 0 and 1 and the same display name.
         */
        private val categories = List(2) { index ->
            ServiceCategory(
                id = "category_$index",
                name = "Amenities",
                order = index,
                communityId = "community_id",
                isOther = false
            )
        }

        /** Placeholder catalog shown while no services have been loaded yet. */
        private val servicesByCategory: Map<ServiceCategory, List<Service>> =
            buildMap<ServiceCategory, List<Service>> {
                for (category in categories) {
                    put(category, createPlaceholderServices(category))
                }
            }

        /**
         * Four services per category, with IDs such as category_0_service_0, so the placeholder
         * catalog holds eight services.
         */
        private fun createPlaceholderServices(category: ServiceCategory): List<Service> {
            return List(4) { index ->
                Service(
                    "${category.id}_service_$index",
                    "",
                    category,
                    null,
                    "",
                    "",
                    "",
                    index,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

}
