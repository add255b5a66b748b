/*
 * Builds the footfall screen state from a service that is chosen by the active community and
 * either a deep link or a saved serviceId. That service seeds a query of date range, zone and
 * interval. The filter callbacks post edits to queryChanges, which the query mediator merges into
 * the current query. Each new query reloads the chart from the repository, and the chart and
 * service are combined into view data. A paged report list follows the service.
 */
package com.ixretec.ixretec.ui.footfall

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.AccountRepository
import app.repository.FootfallRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.FootfallChart
import com.ixretec.ixretec.api.model.FootfallConfig
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class FootfallViewModel(
    private val serviceRepo: ServicesRepository,
    accountRepository: AccountRepository,
    private val footfallRepository: FootfallRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Re-emits whenever the active account state changes. A null state or environment gives a null
     * id, which turns the service below into an empty resource.
     */
    private val communityId: LiveData<String?> = accountRepository.activeStateFlow
        .map { it?.environment?.communityId }
        .asLiveData(context = viewModelScope.coroutineContext)
    private val serviceId: String? = savedStateHandle["serviceId"]
    private val deepLink: Uri? =
        savedStateHandle.get<Intent?>("android-support-nav:controller:deepLinkIntent")?.data

    /**
     * Consecutive equal resources are dropped, so a repeated emission does not reset the query and
     * its filters.
     */
    private val service: LiveData<Resource<Service>> =
        communityId.switchMap { communityId ->
            val communityIdNotNull = communityId ?: return@switchMap StateLiveData.empty()

            // Only links containing /footfall or /energy are kept. Any other link falls through to
            // the serviceId lookup.
            val deeplinkLink = deepLink?.toString()?.takeIf {
                it.contains("/footfall") || it.contains("/energy")
            }
            when {
                // The footfall path is tested first, so a link containing both paths picks the
                // footfall service.
                deeplinkLink?.contains("/footfall") == true ->
                    serviceRepo.getServiceOfType(
                        communityIdNotNull,
                        IxretecService.FOOTFALL,
                        reload = false
                    )
                deeplinkLink?.contains("/energy") == true ->
                    serviceRepo.getServiceOfType(
                        communityIdNotNull,
                        IxretecService.ENERGYCONSUMPTION,
                        reload = false
                    )
                serviceId != null ->
                    serviceRepo.getServiceById(communityIdNotNull, serviceId, reload = false)
                else -> StateLiveData.empty()
            }
        }.distinctUntilChanged()

    val serviceName: LiveData<String> = service.map { it.data?.name ?: "" }
    /**
     * The config is read as FootfallConfig, and a resource without data yields null.
     */
    val description: LiveData<String?> =
        service.map { res -> res.data?.let { it.config as FootfallConfig }?.description }
    private val providerName: LiveData<String?> =
        service.map { res -> res.data?.let { it.config as FootfallConfig }?.providerName }

    /**
     * The current chart query: the loaded service together with the selected
     * date range, zone and interval.
     */
    private val query = MediatorLiveData<FootfallQuery?>().apply {
        // Each service emission that carries data replaces the query with one that has no filters.
        // It also clears any pending change, so later selections start from this fresh query.
        addSource(service) { res ->
            val service = res?.data ?: return@addSource
            value = FootfallQuery(service)
            queryChanges.value = null
        }
    }
    private val queryChanges: MutableLiveData<FootfallQuery?> = MutableLiveData<FootfallQuery?>().also {
        // Copies the filters of a pending change into the current query but keeps the current
        // service. A null change, or a query not yet seeded, is ignored, so clearing queryChanges
        // on a service reload has no effect here.
        query.addSource(it) { next ->
            val current = query.value ?: return@addSource
            next ?: return@addSource

            query.value = current.copy(
                dateRange = next.dateRange, zone = next.zone, interval = next.interval
            )
        }
    }

    /**
     * This is filtered chart
     */
    val chartResource: LiveData<Resource<FootfallChart>> = query.switchMap { current ->
        current?.let {
            footfallRepository.getFootfallChart(
                it.service.communityId,
                it.service,
                dateRangeKey = it.dateRange,
                zone = it.zone,
                interval = it.interval
            )
        } ?: StateLiveData.empty()
    }
    /**
     * Only non-null chart data passes, so resources without data keep the last chart in place
     * instead of emitting null.
     */
    private val chart = chartResource
        .map { it.data }
        .asFlow()
        .filterNotNull()
        .asLiveData()

    fun onRangeSelected(filter: RangeFilter?) {
        // Starts from the pending change if there is one, so several selections made in a row
        // build on each other.
        val current = queryChanges.value ?: query.value
        // Choosing the key that is already active does nothing, and a null filter against no range
        // also returns. Before the query exists, current is null, so the null posted below is
        // ignored by the mediator.
        if (filter?.key == current?.dateRange) {
            return
        }
        queryChanges.value = current?.copy(dateRange = filter?.key)
    }

    fun onIntervalSelected(filter: Interval?) {
        val current = queryChanges.value ?: query.value
        if (filter?.key == current?.interval) {
            return
        }
        // Changing the interval also drops the date range. For example, a query with some range
        // and interval A becomes range null with interval B.
        queryChanges.value = current?.copy(dateRange = null, interval = filter?.key)
    }

    fun onZoneSelected(filter: Zone?) {
        val current = queryChanges.value ?: query.value
        if (filter?.id == current?.zone) {
            return
        }
        queryChanges.value = current?.copy(zone = filter?.id)
    }

    /**
     * Emits null until the service has a FootfallConfig. The chart is null until the first data
     * arrives, and it then gives empty lists and no active filters.
     */
    val chartViewData = MessageTimelineViewModel.CombinedLiveData(service, chart) { service, chart ->
        // Very first emission
        val serviceConfig = (service?.data?.config as FootfallConfig?) ?: return@CombinedLiveData null

        val rangeOptions = chart?.rangeFilters?.let {
            // Mark selected
            it.toMutableList().onEach {
                // Flags a range filter as selected when its key equals the chart's active range.
                // The list is a copy, but the filter objects are the chart's own.
                it.selected = it.key == chart.activeFilters?.range
            }
        } ?: emptyList()

        val selectedZone = chart?.activeFilters?.zone
        // The zone and the interval are looked up in the service config using the chart's active
        // values, and each is null when unset or unmatched.
        val zoneSelected = serviceConfig.zones.find { it.id == selectedZone }

        val selectedInterval = chart?.activeFilters?.interval
        val intervalSelected =
            serviceConfig.intervals.find { it.key == selectedInterval }

        FootfallChartViewData(
            config = serviceConfig,
            chartData = chart?.data?.sortedWith(FootfallDataComparator()).orEmpty(),
            rangeFilters = rangeOptions,
            activeZoneFilter = zoneSelected,
            activeIntervalFilter = intervalSelected
        )
    }

    /**
     * For a service resource without data, the lambda yields null and no paging data is emitted.
     * cachedIn keeps the loaded pages in the view model scope for new collectors.
     */
    val reports: LiveData<PagingData<FootfallReport>> = service.switchMap {
        it.data?.let { service ->
            footfallRepository.getFootfallReportsPager(service)
                .cachedIn(viewModelScope)
        }
    }

    /**
     * All filters default to null, meaning none is selected, which is how the query is seeded when
     * a service loads.
     */
    private data class FootfallQuery(
        val service: Service,
        val dateRange: String? = null,
        val zone: String? = null,
        val interval: String? = null
    )
}
