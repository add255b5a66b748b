package com.ixretec.ixretec.ui.events

import androidx.annotation.StringRes

/**
 * Sealed event-list screen states; every state except EmptyState implements EventsState, so one
 * type check reaches its events.
 */
sealed interface EventListState {
    data object EmptyState : EventListState

    /**
     * When no events are given, loading shows CalendarViewModel's placeholder items.
     */
    data class LoadingState @JvmOverloads constructor(
        override val events: List<CalendarItem> = CalendarViewModel.PLACEHOLDERS,
    ) : EventsState

    data class LoadedState(
        override val events: List<CalendarItem>,
    ) : EventsState

    data class ErrorState(
        override val events: List<CalendarItem>,
        @StringRes val messageRes: Int,
    ) : EventsState

    sealed interface EventsState : EventListState {
        val events: List<CalendarItem>
    }
}
