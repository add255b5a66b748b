package com.ixretec.ixretec.ui.quadero

import app.repository.IssueQuery
import app.repository.IssueRepository
import app.repository.ServicesRepository
import app.repository.AccountRepository
import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Issue lists, service lookup and create permission are derived from the active community and the
 * filters stored in DataStore. Filters are only written back through applyFilters, so they outlive
 * this ViewModel.
 */
class QuadeRoViewModel(
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository,
    private val dataStore: DataStore<UserPreferences>,
) : ViewModel() {

    // Current community, skipping null values
    private val communityFlow: Flow<CommunityEntity> = accountRepository.activeCommunityFlow.filterNotNull()

    // Emits the current IssueFilters from DataStore, starting from the default filters
    val filtersState: StateFlow<IssueFilters> =
        dataStore.data
            .map { it.issueFilters }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                IssueFilters()
            )

    // Number of currently active filters based on filtersState
    val activeFilterCount: LiveData<Int> =
        filtersState
            .map { it.activeCount }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits the currently logged-in [Account], or `null` if no account is available.
     *
     * Converts the `Flow<Account?>` from `accountRepository` into a `LiveData`.
     */
    var account: LiveData<Account?> =
        accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
        /**
         * Only this class can replace the LiveData. Observers keep the instance they subscribed
         * to, so a replacement would not reach them.
         */
        private set

    /**
     * Combined query for issues that changes when either:
     * - The active community changes
     * - The `IssueFilters` change
     *
     * Combines [communityFlow] and [filtersState] into an [IssueQuery] object,
     * emitting only distinct queries.
     */
    private val issueQuery: Flow<IssueQuery> =
        combine(communityFlow, filtersState) { community, filters ->
            IssueQuery(
                communityId = community.id,
                filters = filters
            )
        }.distinctUntilChanged()

    // Paged issues for the current query (community + filters),
    // with the first filter flag set to false
    val openIssues: Flow<PagingData<IssueV2>> =
        issueQuery.flatMapLatest { query ->
            issueRepo.getPagedIssues(
                query.copy(filters = query.filters.copy(myIssues = false))
            )
        }.cachedIn(viewModelScope)

    // Paged issues for the current query, with the first filter flag set to true
    val allIssues: Flow<PagingData<IssueV2>> =
        issueQuery.flatMapLatest { query ->
            issueRepo.getPagedIssues(
                query.copy(filters = query.filters.copy(myIssues = true))
            )
        }.cachedIn(viewModelScope)

    /**
     * Service for the QUADERO module for the current community.
     * Fetched whenever the active community changes.
     */
    val service: LiveData<Resource<Service>> =
        communityFlow
            .asLiveData(viewModelScope.coroutineContext)
            .switchMap { community ->
                serviceRepo.getServiceOfType(
                    community.id,
                    IxretecService.QUADERO,
                    false
                )
            }

    /**
     * Emits `true` if the user has permission to create issues (`issue.create`),
     * `false` otherwise.
     */
    val canCreateIssue: LiveData<Boolean> =
        service.map { resource ->
            resource.data
                ?.permissions
                ?.contains("issue.create") == true
        }

    /**
     * Updates the issue filters stored in DataStore.
     *
     * @param filters New filter configuration for issues
     */
    fun applyFilters(filters: IssueFilters) {
        // updateData suspends, so it needs a coroutine. Because it runs in viewModelScope, a write
        // still pending when the ViewModel is cleared is cancelled.
        viewModelScope.launch {
            // updateData is an atomic read-modify-write on the stored preferences. The new value
            // reaches filtersState through dataStore.data, which rebuilds issueQuery and reloads
            // both paged lists. distinctUntilChanged on issueQuery keeps filters equal to the
            // current ones from starting a new load.
            dataStore.updateData {
                // copy keeps every other preference field as stored and swaps only the filters.
                it.copy(issueFilters = filters)
            }
        }
    }
}
