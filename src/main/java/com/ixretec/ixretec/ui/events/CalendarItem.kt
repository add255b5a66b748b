/*
 * Rows of a calendar list: events and month headers, each of which can be marked as a loading
 * placeholder.
 */
package com.ixretec.ixretec.ui.events

import java.time.OffsetDateTime

sealed interface CalendarItem {

    /**
     * Event rows carry both dates, and isInPast is fixed at the moment the row is built.
     */
    data class EventItem(
        val id: String,
        val startDate: OffsetDateTime,
        val endDate: OffsetDateTime,
        val title: String,
        val location: String?,
        val isInPast: Boolean,
        val isPlaceholder: Boolean
    ) : CalendarItem

    data class HeaderItem(
        val title: String,
        val isPlaceholder: Boolean
    ) : CalendarItem

}
