/*
 * Holds screen state for discounts: DiscountViewModel serves one discount named by the
 * "discountId" saved-state argument, and DiscountsViewModel serves the lists. In the list model, a
 * service selection set through selectService is combined with search text and sort into
 * DiscountQuery values. Each new query replaces the previous paging stream through flatMapLatest,
 * and cachedIn shares the result. Favorites use their own search text with the same sort, and
 * submissions combine the service with the account's active company. The service resource drives
 * the service name, the general note and the create permission.
 */
package com.ixretec.ixretec.ui.discounts

import app.repository.AccountRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.repositories.DiscountsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.DiscountsConfig
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.repositories.DiscountQuery
import com.ixretec.ixretec.ui.forms.RequestFormsViewModel
import com.ixretec.ixretec.ui.services.ServiceQuery
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.repository.ServicesRepository

class DiscountViewModel @Inject constructor(
    private val discountsRepo: DiscountsRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The !! makes construction fail with a NullPointerException when the argument is missing.
     */
    private val discountId = savedStateHandle.get<String>("discountId")!!

    val account = accountRepository.accountFlow
        .distinctUntilChanged()
        .filterNotNull()

    /**
     * Eagerly starts collecting when the ViewModel is created, so discount holds null until the
     * repository first emits.
     */
    val discount = discountsRepo.getDiscount(discountId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // This is launched once per ViewModel instance, so a configuration change does not repeat
        // the refresh.
        viewModelScope.launch {
            discountsRepo.refreshDiscount(discountId)
        }
    }

    /**
     * The choice uses the isFavorite value of the discount passed in, not the value currently held
     * in discount.
     */
    fun toggleFavorite(discount: Discount) {
        viewModelScope.launch {
            if (discount.isFavorite) {
                discountsRepo.unmarkFavorite(discount)
            } else {
                discountsRepo.markFavorite(discount)
            }
        }
    }
}

@ExperimentalCoroutinesApi
class DiscountsViewModel(private val serviceRepository: ServicesRepository, private val discountsRepository: DiscountsRepository, accountRepository: AccountRepository) : ViewModel() {
    /**
     * Kept only as a field, so it lasts as long as this ViewModel and is not written to saved
     * state.
     */
    private var pageIndex = 0

    private val accountFlow = accountRepository.accountFlow.filterNotNull().distinctUntilChanged()

    private val serviceSelectionInput = MutableLiveData<ServiceQuery>()
    internal val serviceSelection: LiveData<ServiceQuery> = serviceSelectionInput.distinctUntilChanged()
    private val serviceSelectionFlow = serviceSelection.asFlow()

    /**
     * combine emits only after a service has been selected and a non-null account has arrived,
     * then again whenever either one changes.
     */
    private val mySubmissionsQuery = serviceSelectionFlow.combine(accountFlow) { query, account ->
        RequestFormsViewModel.SubmissionsQuery(query.serviceId, account.activeCompany)
    }

    private val communityIdFlow = accountRepository.activeStateFlow.map { it?.environment?.communityId }.distinctUntilChanged()

    /**
     * switchMap drops the resource of the previous selection whenever a new ServiceQuery arrives.
     */
    private val serviceResource = serviceSelection.switchMap {
        serviceResourceFor(serviceRepository, it)
    }
    val serviceName = serviceResource.map { extractServiceName(it) }
    val generalNote = serviceResource.map { extractGeneralNote(it) }

    private val sortState = MutableStateFlow(Discount.Sort.NEWEST)
    val sort: StateFlow<Discount.Sort> = sortState

    private val queryState = MutableStateFlow<String?>(null)
    /**
     * Nothing is queried until a service is selected: the search text and sort start with values,
     * but the selection does not. Equal consecutive queries are dropped so the pager is not
     * rebuilt.
     */
    private val allQuery = combine(serviceSelection.asFlow(), queryState, sort) { query, queryText, currentSort ->
        DiscountQuery(query.serviceId, queryText, currentSort)
    }.filterNotNull().distinctUntilChanged()
    val discounts = allQuery.flatMapLatest { discountsRepository.getDiscounts(it) }.cachedIn(viewModelScope)

    /**
     * For example, if the service data lists "discount.discount.create" and the active company is
     * not a community entity, the result is true; missing data, no company or a COMMUNITY company
     * gives false.
     */
    val canCreateDiscount = accountRepository.activeCompanyFlow.combine(serviceResource.asFlow()) { company, resource ->
        resource.data?.permissions?.contains("discount.discount.create") == true && company != null && company.entityType != EntityType.COMMUNITY
    }

    private val favoriteQueryState = MutableStateFlow<String?>(null)
    val favoriteQuery: StateFlow<String?> = favoriteQueryState
    /**
     * Shares sort with the main list but has its own search text, so searching favorites leaves
     * the main query unchanged.
     */
    private val allFavoritesQuery = combine(serviceSelection.asFlow(), favoriteQuery, sort) { query, favoriteQueryText, currentSort ->
        DiscountQuery(query.serviceId, favoriteQueryText, currentSort)
    }.filterNotNull().distinctUntilChanged()
    val favoriteDiscounts = allFavoritesQuery.flatMapLatest { discountsRepository.getFavoriteDiscounts(it) }.cachedIn(viewModelScope)

    val searchedMySubmissions = mySubmissionsQuery.flatMapLatest { discountsRepository.getSubmissionsPaged(it.serviceId, it.myEntityId) }.cachedIn(viewModelScope)
    val mySubmissions = mySubmissionsQuery.flatMapLatest { discountsRepository.getSubmissionsPaged(it.serviceId, it.myEntityId) }.cachedIn(viewModelScope)

    private val mutableSubmissionState = MutableStateFlow(ApiResult<DiscountSubmission>())
    val submissionState = mutableSubmissionState.asStateFlow()

    fun getPageIndex(): Int = pageIndex

    fun selectService(communityId: String, serviceId: String, reload: Boolean) {
        // For example, with service "s1" already selected, selectService(c, "s1", false) sends
        // nothing, while reload true sends a new ServiceQuery that carries reload through to the
        // repository.
        if (serviceId != serviceSelection.value?.serviceId || reload) {
            serviceSelectionInput.value = ServiceQuery(serviceId, communityId, reload)
        }
    }

    fun updateSubmission(submission: DiscountSubmission) {
        // Keeps the given submission and marks it as loading; clearSubmission later resets only
        // the loading flag.
        mutableSubmissionState.update {
            it.copy(submission, loading = true)
        }
    }

    fun setSearchQuery(searchQuery: String?) {
        queryState.value = searchQuery
    }

    fun setFavoriteQuery(favoriteQuery: String?) {
        favoriteQueryState.value = favoriteQuery
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun setSort(sort: Discount.Sort) {
        sortState.value = sort
    }

    fun clearSubmission() {
        mutableSubmissionState.update {
            it.copy(loading = false)
        }
    }

    fun toggleFavorite(discount: Discount) {
        viewModelScope.launch {
            if (discount.isFavorite) {
                discountsRepository.unmarkFavorite(discount)
            } else {
                discountsRepository.markFavorite(discount)
            }
        }
    }

    private fun serviceResourceFor(serviceRepository: ServicesRepository, serviceQuery: ServiceQuery?): LiveData<Resource<Service>> {
        // A null selection, or a null result from the repository, falls back to
        // StateLiveData.empty().
        return (if (serviceQuery != null) {
            serviceRepository.getServiceById(serviceQuery.communityId, serviceQuery.serviceId, serviceQuery.reload)
        } else null) ?: StateLiveData.empty()
    }

    private fun extractServiceName(serviceResource: Resource<Service>): String {
        return serviceResource.data?.name ?: ""
    }

    private fun extractGeneralNote(serviceResource: Resource<Service>): String {
        // A null config gives an empty string; a non-null config of another type makes the cast
        // throw ClassCastException.
        return (serviceResource.data?.config as DiscountsConfig?)?.noteGeneral ?: ""
    }
}
