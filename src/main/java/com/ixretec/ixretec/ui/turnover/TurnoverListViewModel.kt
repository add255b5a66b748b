/*
 * Builds the turnover list screen's state from the active account and an optional reload time.
 * Account state and reload time are combined into a TurnoverQuery. Each new query reloads open
 * reports, company reports, a paged report listing and the turnover service. The service's
 * TurnoverConfig supplies the name, contact and a quick list of reporters. When the quick list's
 * first entry has no accounts, reporters come from the active company's member accounts instead.
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.paging.listing.Listing
import app.repository.AccountRepository
import app.repository.MembersRepository
import app.repository.ServicesRepository
import app.repository.TurnoverRepository
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TurnoverConfig
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class TurnoverListViewModel(
    accountRepository: AccountRepository,
    turnoverRepository: TurnoverRepository,
    serviceRepository: ServicesRepository,
    profileRepository: MembersRepository
) : ViewModel() {
    val company: LiveData<Company?> = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)

    private val accountFlow = accountRepository.activeStateFlow

    /**
     * The flow starts at null, so combine emits as soon as account state exists. Because StateFlow
     * ignores a value equal to the current one, writing the same time twice does not produce a new
     * query.
     */
    private val reloadTime = MutableStateFlow<Long?>(null)
    /**
     * Set by requestInitialReload, so only its first call writes the reload time.
     */
    private var reloadRequested = false

    /**
     * Holding reloadTime makes a new time yield a different query, even when the community and
     * company stay the same.
     */
    data class TurnoverQuery(val community: String, val activeCompany: String, val reloadTime: Long?)

    /**
     * A null state or environment becomes null, which filterNotNull drops, so nothing downstream
     * runs until an environment exists.
     */
    private val turnoverQuery = accountFlow.combine(reloadTime) { state, reloadTime ->
        val environment = state?.environment ?: return@combine null
        TurnoverQuery(environment.communityId, environment.companyId, reloadTime)
    }.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    val openReports = turnoverQuery.switchMap { loadOpenTurnoverReports(turnoverRepository, it) }

    val turnoverReports = turnoverQuery.switchMap { loadTurnoverReportList(turnoverRepository, it) }

    /**
     * Uses map rather than switchMap: each query yields one Listing, which paging data, network
     * state and retryLoad all read.
     */
    private val turnoverSource = turnoverQuery.map { fetchTurnoverPage(turnoverRepository, it) }

    val turnoverPagingData = turnoverSource.switchMap { getPagedData(it) }
    val networkState = turnoverSource.switchMap { getPageState(it) }

    val serviceResource = turnoverQuery.switchMap { fetchService(serviceRepository, it) }

    /**
     * The Boolean in the pair is true unless the company's entity type is COMMUNITY.
     */
    val serviceWithCompany = MessageTimelineViewModel.CombinedLiveData(
        serviceResource, company
    ) { resource, company ->
        pairServiceWithAccess(resource, company)
    }

    val serviceName = serviceResource.map { extractServiceName(it) }

    val contact = serviceResource.map { extractContact(it) }

    val hasContact = contact.map { hasContactValue(it) }

    private val quickList = serviceResource.map { extractMyCompanyReporters(it) }

    private val quickListReporters = quickList.map { quickListToReporters(it) }

    /**
     * A null company maps to a LiveData with no value, so companyReporters emits nothing until a
     * company is active.
     */
    private val companyReporters = company.switchMap {
        fetchProfileAccounts(profileRepository, it)
    }.map { resourceToReporters(it) }

    /**
     * Each new quick list re-evaluates whether the quick-list or company-member source feeds the
     * reporters.
     */
    val turnoverReporters = quickList.switchMap {
        chooseReportersSource(quickListReporters, companyReporters, it)
    }

    /**
     * Only the first call has any effect, even if it passes null. For example, calling with 100
     * and then 200 keeps 100.
     */
    fun requestInitialReload(reloadTime: Long?) {
        if (!reloadRequested) {
            this.reloadTime.value = reloadTime
            reloadRequested = true
        }
    }

    /**
     * Null is ignored, so an update can never clear the reload time back to null.
     */
    fun updateReloadTime(reloadTime: Long?) {
        if (reloadTime != null) {
            this.reloadTime.value = reloadTime
        }
    }

    fun retryLoad() {
        // Does nothing if no Listing exists yet or the Listing's refresh is null.
        turnoverSource.value?.refresh?.invoke()
    }

}

/**
 * Reads only the first entry of list.accounts and tags every account with that entry's companyId.
 * The count comes from accountCount, not from the mapped size. For example, 3 accounts with
 * accountCount 10 give 3 reporters and a count of 10.
 */
private fun quickListToReporters(list: QuickList?): TurnoverReporters {
    if (list == null) return TurnoverReporters(emptyList(), 0)
    val reportingAccountAndCompany = list.accounts?.getOrNull(0)
    val companyAccounts = reportingAccountAndCompany?.accounts
    val companyAccountsList = when {
        list.accounts != null && reportingAccountAndCompany != null && companyAccounts != null -> {
            companyAccounts.map { account ->
                MemberAccount(
                    account.id,
                    list.accounts[0].companyId,
                    account.name,
                    account.email,
                    account.contact,
                    account.function,
                    account.functions,
                    account.image,
                    account.companies ?: ArrayList(),
                    emptyList()
                )
            }
        }
        else -> emptyList()
    }

    return TurnoverReporters(companyAccountsList, list.accountCount)
}

private fun fetchProfileAccounts(profileRepository: MembersRepository, company: Company?):
        LiveData<Resource<List<MemberAccount>>> {
    // An empty LiveData never emits, so no member accounts are requested without a company.
    if (company == null) return MutableLiveData()
    return profileRepository.getMemberAccounts(company.id, true)
}

/**
 * A loading or error resource without data gives no reporters and a count of 0.
 */
private fun resourceToReporters(resource: Resource<List<MemberAccount>>): TurnoverReporters {
    val list = resource.data
    return if (list != null) {
        TurnoverReporters(list, list.size)
    } else {
        TurnoverReporters(emptyList(), 0)
    }
}

// Falls back to the company's member accounts when the quick list carries no accounts
private fun chooseReportersSource(
    quickListReporters: LiveData<TurnoverReporters>,
    companyReporters: LiveData<TurnoverReporters>,
    list: QuickList?
): LiveData<TurnoverReporters> {
    // A null quick list stays on the quick-list source, which maps null to no reporters and a
    // count of 0, rather than falling back to company members.
    if (list == null) return quickListReporters
    val reportingAccountAndCompany = list.accounts?.getOrNull(0)
    val companyAccounts = reportingAccountAndCompany?.accounts
    return if (companyAccounts.isNullOrEmpty()) companyReporters else quickListReporters
}

private fun getPagedData(it: Listing<TurnoverReport>) = it.pagedList

private fun getPageState(it: Listing<TurnoverReport>) = it.refreshState

private fun fetchTurnoverPage(
    turnoverRepository: TurnoverRepository,
    turnoverQuery: TurnoverListViewModel.TurnoverQuery
) = turnoverRepository.getReports(turnoverQuery)

private fun hasContactValue(contact: Contact?) = contact != null

private fun extractContact(resource: Resource<Service>): Contact? {
    val service = resource.data ?: return null
    // The config is cast to TurnoverConfig; any other config type makes the cast throw.
    val config = service.config as TurnoverConfig
    return config.contact
}

private fun loadOpenTurnoverReports(
    turnoverRepository: TurnoverRepository,
    turnoverQuery: TurnoverListViewModel.TurnoverQuery
): LiveData<Resource<List<OpenTurnoverReport>>> {
    // Each query loads from the network, whether or not it carries a reload time.
    val fromNetwork = true
    return turnoverRepository.observeOpenReports(
        turnoverQuery.community,
        turnoverQuery.activeCompany,
        fromNetwork
    )
}

private fun extractServiceName(resource: Resource<Service>) =
    resource.data?.name ?: ""

private fun loadTurnoverReportList(
    turnoverRepository: TurnoverRepository,
    turnoverQuery: TurnoverListViewModel.TurnoverQuery
): LiveData<Resource<List<TurnoverReport>>> {
    // Same rule as the open reports: always the network.
    val fromNetwork = true
    return turnoverRepository.observeCompanyReports(
        turnoverQuery.community,
        turnoverQuery.activeCompany,
        fromNetwork
    )
}

private fun pairServiceWithAccess(
    resource: Resource<Service>?,
    company: Company?
): Pair<Service, Boolean>? {
    // A null company is not COMMUNITY, so it yields true. A community company yields false.
    val isCommunity = company?.entityType == EntityType.COMMUNITY
    val service = resource?.data ?: return null
    return Pair(service, !isCommunity)
}

private fun extractMyCompanyReporters(resource: Resource<Service>): QuickList? {
    val service = resource.data ?: return null
    val config = service.config as TurnoverConfig
    return config.turnoverReportersMyCompany
}

/**
 * The service is keyed only on the community, yet it is fetched again for every new query,
 * including one that differs only in reload time.
 */
private fun fetchService(
    serviceRepository: ServicesRepository,
    input: TurnoverListViewModel.TurnoverQuery
) = serviceRepository.getServiceOfType(
    input.community,
    IxretecService.TURNOVER,
    false
)
