/*
 * Drives a screen of request forms for one service: setQuery or reload publishes a FormsQuery, and
 * the service, its note, name, permission flag and forms are re-derived from it through switchMap
 * and map. The same query, joined with the account's active company, feeds six paged submission
 * streams. Every chain starts from the query, so nothing loads until setQuery has run. A reload
 * only stamps the current query with a time so that the repository calls bypass their cache.
 */
package com.ixretec.ixretec.ui.forms

import app.repository.AccountRepository
import app.repository.RequestFormsRepository
import app.repository.ServicesRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestFormsConfig
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalPagingApi::class)
class RequestFormsViewModel(
    serviceRepo: ServicesRepository,
    formsRepo: RequestFormsRepository,
    accountRepository: AccountRepository,
) : ViewModel() {

    private val serviceRepository = serviceRepo
    private val formsRepository = formsRepo

    private val communityIdFlow: Flow<String?> =
        accountRepository.activeStateFlow.map { it?.environment?.communityId }.distinctUntilChanged()

    private val accountFlow: Flow<Account> = accountRepository.accountFlow.filterNotNull().distinctUntilChanged()

    data class FormsQuery(
        val serviceId: String,
        val communityId: String,
        val reloadTime: Long?,
    )

    private val queryLive: MutableLiveData<FormsQuery> = MutableLiveData()

    private val queryFlow: Flow<FormsQuery> = queryLive.asFlow()

    /**
     * Only a change of serviceId publishes a new query. For example, after setQuery("c1","s1"), a
     * call to setQuery("c2","s1") returns early, so the query keeps community c1 and its cache
     * flag.
     */
    fun setQuery(communityId: String, serviceId: String) {
        val current = queryLive.value
        if (serviceId == current?.serviceId) return
        queryLive.value = FormsQuery(serviceId = serviceId, communityId = communityId, reloadTime = null)
    }

    /**
     * Copying with a fresh timestamp gives a new value, so both switchMap chains fetch again with
     * the cache off. If no query was set yet, the value stays null and both chains fall back to
     * empty state.
     */
    fun reload() {
        val current = queryLive.value
        queryLive.value = current?.copy(reloadTime = System.currentTimeMillis())
    }

    val query: LiveData<FormsQuery> get() = queryLive

    private val serviceResourceLive: LiveData<Resource<Service>> =
        queryLive.switchMap { queryService(it) }

    /**
     * Drops a forms resource that equals the one just emitted, so observers are not notified twice
     * for the same result.
     */
    private val formsResourceLive: LiveData<Resource<List<RequestForm>>> =
        queryLive.switchMap { queryForms(it) }.distinctUntilChanged()

    private val serviceNameLive: LiveData<String> =
        serviceResourceLive.map { extractServiceName(it) }

    private val noteTextLive: LiveData<String> =
        serviceResourceLive.map { extractNoteGeneral(it) }

    /**
     * Emits nothing until service data arrives. A service with null permissions counts as having
     * none and gives false, and repeated equal answers are suppressed.
     */
    private val canManagePagesLive: LiveData<Boolean> =
        serviceResourceLive.asFlow()
            .map { it.data }
            .filterNotNull()
            .map { service ->
                val permissions = service.permissions.orEmpty()
                permissions.contains("request_forms.view.page.management")
            }
            .filterNotNull()
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    val noteText: LiveData<String> get() = noteTextLive
    val serviceName: LiveData<String> get() = serviceNameLive
    val forms: LiveData<Resource<List<RequestForm>>> get() = formsResourceLive
    val canManagePages: LiveData<Boolean> get() = canManagePagesLive

    private fun queryService(query: FormsQuery?): LiveData<Resource<Service>> {
        // A missing query and a null repository result both yield empty state, so switchMap always
        // has a LiveData to observe.
        if (query == null) return StateLiveData.empty()
        // A reload stamp always skips the cache. A null stamp always uses the cache.
        val useCache = query.reloadTime == null
        return serviceRepository.getServiceById(query.communityId, query.serviceId, useCache)
            ?: StateLiveData.empty()
    }

    private fun queryForms(query: FormsQuery?): LiveData<Resource<List<RequestForm>>> {
        if (query == null) return StateLiveData.empty()
        // Same rule as queryService: the cache is skipped whenever a reload stamp is set.
        val useCache = query.reloadTime == null
        return formsRepository.getForms(query.serviceId, useCache) ?: StateLiveData.empty()
    }

    private fun extractNoteGeneral(resource: Resource<Service>): String {
        // A null service or null config gives an empty note instead of null, so observers always
        // receive a String.
        val config = resource.data?.config as RequestFormsConfig?
        return config?.noteGeneral ?: ""
    }

    private fun extractServiceName(resource: Resource<Service>): String {
        return resource.data?.name ?: ""
    }

    data class SubmissionsQuery(
        val serviceId: String,
        val myEntityId: String,
    )

    /**
     * Emits only once both a query and a non-null account exist, and again whenever either one
     * changes. A reload also emits here, even though the serviceId and company stay the same.
     */
    private val submissionsQueryFlow: Flow<SubmissionsQuery> = combine(queryFlow,
        accountFlow) { queryParams, account ->
        SubmissionsQuery(queryParams.serviceId, account.activeCompany)
    }

    /**
     * flatMapLatest cancels the previous pager when a new query arrives. cachedIn keeps the loaded
     * pages in viewModelScope, so a screen that collects again does not start over from page one.
     * The five streams below follow the same pattern and differ only in the repository call and in
     * whether the active company is passed.
     */
    val pendingSubmissions: Flow<PagingData<RequestSubmission>> = submissionsQueryFlow.flatMapLatest {
        formsRepository.pagedSubmissionsByEntity(it.serviceId, it.myEntityId)
    }.cachedIn(viewModelScope)

    val approvedSubmissions: Flow<PagingData<RequestSubmission>> = submissionsQueryFlow.flatMapLatest {
        formsRepository.pagedSubmissionsAll(it.serviceId)
    }.cachedIn(viewModelScope)

    val cancelledSubmissions: Flow<PagingData<RequestSubmission>> = submissionsQueryFlow.flatMapLatest {
        formsRepository.pagedSubmissions(it.serviceId, it.myEntityId)
    }.cachedIn(viewModelScope)

    val rejectedSubmissions: Flow<PagingData<RequestSubmission>> = submissionsQueryFlow.flatMapLatest {
        formsRepository.pagedSubmissionsByEntity(it.serviceId, null)
    }.cachedIn(viewModelScope)

    val draftSubmissions: Flow<PagingData<RequestSubmission>> = submissionsQueryFlow.flatMapLatest {
        formsRepository.pagedSubmissionsForService(it.serviceId)
    }.cachedIn(viewModelScope)

    val archivedSubmissions: Flow<PagingData<RequestSubmission>> = submissionsQueryFlow.flatMapLatest {
        formsRepository.pagedSubmissions(it.serviceId, null)
    }.cachedIn(viewModelScope)
}
