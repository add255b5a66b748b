/*
 * Holds the alarm recipient picker state for the active community. A reload flag and the active
 * account combine into a context of community id and reload flag. Whenever the context changes,
 * the service config, the community and personal recipient lists and the paged company list are
 * loaded again, and the search query pages are rebuilt from the context plus the query. Pending
 * edits live in two lists, one of companies to add and one of companies to remove, which
 * saveRecipients sends and cancel clears.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.repository.AccountRepository
import app.repository.AlarmRecipientsRepository
import app.repository.MembersRepository
import app.repository.MembersRepository.MemberSearchQuery
import app.repository.ServicesRepository
import com.ixretec.ixretec.api.model.AlarmConfig
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel.CombinedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AlarmRecipientsViewModel(
    private val recipientsRepository: AlarmRecipientsRepository,
    private val accountRepository: AccountRepository,
    membersRepository: MembersRepository,
    serviceRepository: ServicesRepository
) : ViewModel() {

    private val reloadSubject = MutableStateFlow(false)
    private val querySubject = MutableStateFlow<String?>(null)

    private val accountFlow = accountRepository.activeStateFlow
    /**
     * Nothing is emitted until both flows have a value. An account with no community id maps to
     * null and is filtered out, so no loads start until a community is known.
     */
    private val context = combine(reloadSubject, accountFlow) { reload, account ->
        account?.environment?.communityId?.let { RecipientsContext(it, reload) }
    }.filterNotNull()
    /**
     * LiveData consumers below use switchMap on this, so each new context drops the previous
     * repository LiveData and observes a fresh one.
     */
    private val contextLiveData = context.asLiveData(viewModelScope.coroutineContext)

    private val serviceLiveData: LiveData<Resource<Service>> = contextLiveData.switchMap {
        serviceRepository.getServiceOfType(it.communityId, IxretecService.ALARM, false)
    }

    /**
     * Gives false when the service data or its config is null.
     */
    val canConfigure = serviceLiveData.map {
        (it.data?.config as AlarmConfig?)?.canConfigureRecipients ?: false
    }

    val recipientsLiveData: LiveData<Resource<List<AlarmRecipientCompany>>> = contextLiveData.switchMap {
        recipientsRepository.loadCommunityRecipients(it.communityId, it.reload)
    }

    val allRecipientsLiveData: LiveData<Resource<List<AlarmRecipientCompany>>> = contextLiveData.switchMap {
        recipientsRepository.loadPersonalRecipients(it.reload)
    }

    val companyRecipientsLiveData = recipientsRepository.getRecipients()

    /**
     * flatMapLatest cancels the previous community's paging when the context changes. cachedIn
     * shares the paged list across collectors for the life of the ViewModel.
     */
    val allMembers: Flow<PagingData<AlarmRecipientCompany>> = context.flatMapLatest {
        membersRepository.getCompanies(it.communityId)
    }.map {
        it.map {
            AlarmRecipientCompany(it.company)
        }
    }.cachedIn(viewModelScope)

    private val searchQuery = combine(context, querySubject) {
        context, query -> SearchRecipientsQuery(context.communityId, query)
    }

    // An empty query yields no results instead of a search.
    val members: Flow<PagingData<AlarmRecipientCompany>> = searchQuery.flatMapLatest { searchQuery ->
        val query = searchQuery.query
        if (!query.isNullOrEmpty()) {
            // Searches companies by the "q" parameter and asks for the companies' app users to be
            // included in the results.
            membersRepository.searchAlarmRecipients(
                MemberSearchQuery(
                    communityId = searchQuery.communityId,
                    type = SearchResponseType.COMPANIES,
                    params = mapOf("q" to query),
                    isLoggedIn = true,
                    include = "companies.object.app_users"
                )
            )
        } else {
            flowOf(PagingData.empty())
        }
    }.cachedIn(viewModelScope)

    /**
     * A MutableStateFlow only emits distinct values, so calling setReload(true) twice restarts
     * this observation only once.
     */
    val companyCount = reloadSubject
        .flatMapLatest { recipientsRepository.observeRecipients() }

    /**
     * Both lists start empty rather than null, which the !! reads in the methods below depend on.
     */
    private val selectedCompanies = MutableLiveData<List<Company>>(emptyList())
    private val unselectedCompanies = MutableLiveData<List<Company>>(emptyList())

    /**
     * True when either list is non-empty. For example, one company added and none removed gives
     * true.
     */
    val hasSelection = CombinedLiveData(selectedCompanies, unselectedCompanies) { selected, unselected ->
        !(selected.isNullOrEmpty() && unselected.isNullOrEmpty())
    }

    fun setReload(reload: Boolean) {
        reloadSubject.value = reload
    }

    /**
     * Adding a company also drops it from the pending removals. List + does not deduplicate, so
     * adding the same company twice keeps two entries.
     */
    fun addCompany(company: Company) {
        selectedCompanies.value = selectedCompanies.value!! + company
        unselectedCompanies.value = unselectedCompanies.value!! - company

        recipientsRepository.addPersonalRecipient(company)
    }

    /**
     * Both requests start at once. Each callback replaces only its own half of the pair, keeping
     * the other half's latest status. A successful half clears its pending list, which can turn
     * hasSelection false.
     */
    fun saveRecipients(): LiveData<Pair<Resource.Status, Resource.Status>> {
        val selectedRecipients = Recipients().apply {
            companies = selectedCompanies.value!!.map { it.id }
        }
        val unselectedRecipients = Recipients().apply {
            companies = unselectedCompanies.value!!.map { it.id }
        }

        // First holds the status of adding, second the status of removing.
        val liveData = MediatorLiveData<Pair<Resource.Status, Resource.Status>>()
        // Both halves start as LOADING so a caller can tell that neither request has reported yet.
        liveData.value = Pair(Resource.Status.LOADING, Resource.Status.LOADING)

        liveData.addSource(recipientsRepository.addRecipients(selectedRecipients)) {
            if (it.status == Resource.Status.SUCCESS) {
                selectedCompanies.value = emptyList()
            }

            liveData.value = Pair(it.status, liveData.value!!.second)
        }

        liveData.addSource(recipientsRepository.removeRecipients(unselectedRecipients)) {
            if (it.status == Resource.Status.SUCCESS) {
                unselectedCompanies.value = emptyList()
            }

            liveData.value = Pair(liveData.value!!.first, it.status)
        }

        return liveData
    }

    fun setQuery(query: String?) {
        querySubject.value = query
    }

    /**
     * This mirrors addCompany: the company leaves the pending additions and joins the pending
     * removals.
     */
    fun removeCompany(company: Company) {
        selectedCompanies.value = selectedCompanies.value!! - company
        unselectedCompanies.value = unselectedCompanies.value!! + company

        recipientsRepository.removePersonalRecipient(company)
    }

    /**
     * The pending lists are cleared right away on the calling thread. The participant reset runs
     * on IO and is skipped when there is no active community.
     */
    fun cancel() {
        selectedCompanies.value = emptyList()
        unselectedCompanies.value = emptyList()

        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            accountRepository.getActiveCommunity()?.id?.let {
                recipientsRepository.resetParticipants(it)
            }
        }
    }

    /**
     * combine emits a new instance each time the reload flag or the account changes.
     */
    data class RecipientsContext(
        val communityId: String,
        val reload: Boolean
    )

    /**
     * query may be null or empty, and members turns either case into empty results.
     */
    data class SearchRecipientsQuery(
        val communityId: String,
        val query: String?
    )

}
