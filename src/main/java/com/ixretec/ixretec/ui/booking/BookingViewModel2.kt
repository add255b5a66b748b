/*
 * Holds the state of a booking screen for one service. A requested ServiceQuery loads the service
 * details, and together with the time and category filters it builds the query for the bookable
 * list. The same query, turned into a flow and in one case combined with the sort state, drives
 * paged booking lists cached in viewModelScope. requestService has to run first, because until
 * then serviceQuery holds no value and the service and paged streams have nothing to start from.
 */
package com.ixretec.ixretec.ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.BookingQuery
import app.repository.BookingRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingConfig
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel.CombinedLiveData
import com.ixretec.ixretec.ui.services.ServiceQuery
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.paging.cachedIn

class BookingViewModel2(
    private val serviceRepo: ServicesRepository,
    private val bookingRepo: BookingRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    data class BookableFilters(val time: Calendar, val categories: List<BookableCategory> = emptyList())
    /**
     * Time is in whole seconds; reload is passed through to bookablesLiveData.
     */
    data class BookableListQuery(
        val serviceId: String,
        val communityId: String,
        val reload: Boolean,
        val time: Long,
        val categories: List<BookableCategory>
    )

    private val mutableServiceQuery = MutableLiveData<ServiceQuery>()

    /**
     * Equal queries (same service, community and reload) are dropped, so re-sending one does not
     * reload anything.
     */
    internal val serviceQuery: LiveData<ServiceQuery> =
        mutableServiceQuery.distinctUntilChanged()

    private val communityIdFlow =
        accountRepository.activeStateFlow.map { it?.environment?.communityId }.distinctUntilChanged()

    private val account =
        accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    private val sortState = MutableStateFlow(Booking.Sort.CREATED)
    /**
     * Read-only view of sortState for observers.
     */
    val sort = sortState as StateFlow<Booking.Sort>

    /**
     * The default filter time is the moment the view model is created.
     */
    val filters = MutableLiveData(BookableFilters(Calendar.getInstance(), emptyList()))

    /**
     * Seconds value of the last built query; null forces the next query to carry reload true.
     */
    private var lastQueryTime: Long? = null

    // Emits a new query whenever the service or the filters change; reload is set when the queried time changed.
    private val bookableListQuery = CombinedLiveData(serviceQuery, filters) { t, a ->
        if (t != null && a != null) {
            // For example, 90500 ms becomes 90, so time changes within the same second do not
            // count as new.
            val time = a.time.timeInMillis / 1000 // seconds since epoch
            // Changing only the categories keeps the same seconds value, so reload stays false.
            val reload = lastQueryTime == null || lastQueryTime != time
            val query = BookableListQuery(t.serviceId, t.communityId, reload, time, a.categories)
            // Updated only after the comparison, so the next call compares against this query.
            lastQueryTime = time
            query
        } else {
            null
        }
    }

    private val serviceResource: LiveData<Resource<Service>> = serviceQuery.switchMap { t ->
        t?.let { serviceRepo.getServiceById(it.communityId, it.serviceId, it.reload) } ?: StateLiveData.success()
    }

    val bookables: LiveData<Resource<List<Bookable>>> = bookableListQuery.switchMap { q ->
        q?.let { bookingRepo.bookablesLiveData(it.serviceId, it.reload, it.time, it.categories) } ?: StateLiveData.success()
    }

    val serviceName = serviceResource.map { it.data?.name ?: "" }

    /**
     * Empty when there is no service data or no config.
     */
    val serviceNote = serviceResource.map { it.data?.config?.let { conf -> (conf as BookingConfig).noteGeneral } ?: ""}

    fun loadBookable(bookableId: String): LiveData<Bookable?> {
        // Uses the time of the last bookable query, or null before any query has been built.
        return bookingRepo.observeBookable(bookableId, bookableListQuery.value?.time).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    }

    fun loadBookableCategories(serviceId: String): LiveData<List<BookableCategory>> {
        return bookingRepo.getCategories(serviceId).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    }

    fun requestService(communityId: String, serviceId: String, reload: Boolean) {
        // A changed communityId alone, with the same service and no reload, is not sent.
        if (serviceId != serviceQuery.value?.serviceId || reload) {
            mutableServiceQuery.value = ServiceQuery(serviceId, communityId, reload)
        }
    }

    fun refreshBookable(bookableId: String) {
        viewModelScope.launch {
            bookingRepo.refreshBookable(bookableId, bookableListQuery.value?.time)
        }
    }

    fun resetFilters() {
        // Re-assigning the current value notifies filters observers again, and with lastQueryTime
        // cleared the next query built has reload true.
        lastQueryTime = null
        filters.value = filters.value
    }

    fun removeCategory(category: BookableCategory) {
        // The filter setters rely on filters never being null, which its initializer ensures.
        filters.value!!.let { f ->
            val newCategories = f.categories.filter { it != category}
            filters.value = f.copy(categories = newCategories)
        }
    }

    fun setFilterCategories(categories: List<BookableCategory>) {
        filters.value = filters.value!!.copy(categories = categories)
    }

    fun setFilterTime(time: Calendar) {
        filters.value!!.let { f ->
            filters.value = f.copy(time = time)
        }
    }

    fun getFilterTime() = filters.value?.time

    fun setSort(sort: Booking.Sort) {
        sortState.value = sort
    }

    private val serviceQueryFlow = serviceQuery.asFlow()

    @ExperimentalCoroutinesApi
    val bookingsBySort = serviceQueryFlow.flatMapLatest {
        bookingRepo.pagedBookingsForService(
            it.communityId,
            it.serviceId,
            sortState.value
        )
    }
        .cachedIn(viewModelScope)

    /**
     * Restarts on every serviceQuery emission, including reloads of the same service.
     */
    @ExperimentalCoroutinesApi
    val bookingsByService =
        serviceQueryFlow.flatMapLatest { bookingRepo.pagedServiceBookings(it.serviceId) }
            .cachedIn(viewModelScope)

    @ExperimentalCoroutinesApi
    private val bookingQuery = serviceQuery.asFlow().combine(sort) { q, s ->
        BookingQuery(
            q.serviceId,
            q.communityId,
            s
        )
    }.filterNotNull().distinctUntilChanged()

    @ExperimentalCoroutinesApi
    val bookingResults = bookingQuery
        .flatMapLatest { e ->
            bookingRepo.pagedBookings(e)
        }.cachedIn(viewModelScope)
}
