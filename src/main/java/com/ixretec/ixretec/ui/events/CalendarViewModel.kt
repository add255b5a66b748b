/*
 * Turns the loader's event results into list states for the calendar screen. Each result goes
 * through toUiState, and buildItems sorts the events and adds month headers. The outcome is held
 * as a StateFlow that starts in a loading state. refresh triggers the same refresh trigger the
 * loader was given, so a reload comes back through this flow.
 */
package com.ixretec.ixretec.ui.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeHelper
import app.ui.feedback.errorMessageRes
import com.ixretec.ixretec.api.model.Event
import dataloading.LoadResult
import dataloading.createRefreshTrigger
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CalendarViewModel(
    dataLoader: EventsDataLoader,
) : ViewModel() {

    private val refreshTrigger = createRefreshTrigger()

    private val events = dataLoader.loadAndObserveData(refreshTrigger)

    /**
     * WhileSubscribed(5000L) keeps the upstream running for five seconds after the last collector
     * leaves, so a quick resubscribe such as a rotation does not restart loading.
     */
    val uiState: StateFlow<EventListState> = events
        .map { it.toUiState() }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = EventListState.LoadingState()
        )

    /**
     * The coroutine is launched in viewModelScope, so a pending refresh is cancelled along with
     * the ViewModel.
     */
    fun refresh(): Unit {
        viewModelScope.launch {
            refreshTrigger.refresh()
        }
    }

    /**
     * While loading, cached data is shown if there is any, otherwise the placeholder rows. On
     * failure the last data stays beside the error, or the list is empty. A successful empty list
     * becomes EmptyState.
     */
    private fun LoadResult<List<Event>?>.toUiState(): EventListState = when (this) {
        is LoadResult.Loading -> EventListState.LoadingState(
            events = data?.buildItems() ?: PLACEHOLDERS
        )
        is LoadResult.Failure -> EventListState.ErrorState(
            messageRes = throwable.errorMessageRes(),
            events = data?.buildItems() ?: emptyList()
        )
        is LoadResult.Success -> {
            if (data!!.isEmpty()) EventListState.EmptyState else EventListState.LoadedState(
                events = data.buildItems()
            )
        }
    }

    // Adds a month header whenever the month changes; events of the current month get none.
    private fun List<Event>.buildItems(): List<CalendarItem> {
        val items = ArrayList<CalendarItem>()
        val now = Calendar.getInstance()
        // Months are counted as year times 12 plus the zero-based month, so a December and the
        // January after it differ by exactly one and compare as plain integers.
        val currentMonth = now[Calendar.YEAR] * 12 + now[Calendar.MONTH]
        var referenceMonth = currentMonth
        val startMonth = Calendar.getInstance()

        // Sorting by start keeps each month's events together, so each month gets one header.
        // Because the reference starts at the current month, only a leading run of current-month
        // events has none.
        for (event in this.sortedBy { it.startDateTime }) {
            // The same Calendar is overwritten for each event, and every row's isInPast is
            // measured against the single now captured above.
            startMonth.time = Date.from(event.startDateTime.toInstant())
            val startMonthRef = startMonth[Calendar.YEAR] * 12 + startMonth[Calendar.MONTH]
            if (startMonthRef != referenceMonth) {
                referenceMonth = startMonthRef
                val monthName = DateTimeHelper.createDateFormat("MMMM yyyy").format(startMonth.time)
                items.add(CalendarItem.HeaderItem(monthName, false))
            }
            items.add(
                CalendarItem.EventItem(
                    id = event.id,
                    startDate = event.startDateTime,
                    endDate = event.endDateTime,
                    title = event.title,
                    location = event.place,
                    isInPast = event.isInpast(now.toInstant()),
                    isPlaceholder = false
                )
            )
        }
        return items
    }

    companion object {

        const val PLACEHOLDER_COUNT = 8
        /**
         * These are built once with the companion, so their random ids and times stay the same for
         * the life of the process.
         */
        val PLACEHOLDERS: List<CalendarItem> = List(PLACEHOLDER_COUNT) {
            CalendarItem.EventItem(
                UUID.randomUUID().toString(),
                OffsetDateTime.now(),
                OffsetDateTime.now().plusDays(1),
                "LoadingTitleLoadingTitleLoading",
                "LoadingPlaceLoadingPlace",
                false,
                true
            )
        }
    }
}
