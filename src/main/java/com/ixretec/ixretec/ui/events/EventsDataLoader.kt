/*
 * Supplies the calendar's event stream for the active environment's community within a fixed time
 * window. The window is computed once at construction. loadAndObserveData restarts the data loader
 * whenever the environment changes, pairing the repository's observed events with a fetch that
 * runs on refresh.
 */
package com.ixretec.ixretec.ui.events

import app.repository.AccountRepository
import app.repository.EventRepository
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Event
import dataloading.DataLoader
import dataloading.LoadResult
import dataloading.createDataLoader
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import dataloading.RefreshTrigger

internal class EventsDataLoader(
    private val eventRepository: EventRepository,
    private val accountRepository: AccountRepository,
    private val dataLoader: DataLoader<List<Event>?>,
) {
    constructor(
        eventRepository: EventRepository,
        accountRepository: AccountRepository,
    ) : this(eventRepository, accountRepository, createDataLoader())

    private val query = defaultQuery()

    /**
     * from is the first of the current month at 04:00:00 moved back one month, and to is now plus
     * one year, both in epoch seconds. Because query is a field, the window stays fixed while this
     * loader lives.
     */
    private fun defaultQuery(): EventsQuery = EventsQuery(
        from = Calendar.getInstance().run {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 4)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            add(Calendar.MONTH, -1)
            timeInMillis / 1000
        },
        to = Calendar.getInstance().run {
            add(Calendar.YEAR, 1)
            timeInMillis / 1000
        }
    )

    /**
     * filterNotNull waits for an environment, distinctUntilChanged skips repeats, and
     * flatMapLatest cancels the previous community's loading when a new one arrives.
     */
    fun loadAndObserveData(refreshTrigger: RefreshTrigger): Flow<LoadResult<List<Event>?>> {
        return accountRepository.activeEnvironmentFlow
            .filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest { environment: Environment ->
                dataLoader.loadAndObserveData(
                    refreshTrigger,
                    observeData = eventRepository.getCommunityEvents(environment.communityId, query),
                    loadData = { eventRepository.fetchEvents(environment.communityId, query) }
                )
            }
    }
}
