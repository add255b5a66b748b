package com.ixretec.ixretec.util

import android.content.Intent
import android.provider.CalendarContract
import com.ixretec.ixretec.api.model.Event

/**
 * Exports events to the user's calendar app. Made by the DI graph from the server's base URL.
 */
class EventRegistrationHelper(baseUrl: String) {

    /**
     * An intent that opens the calendar app's new event form filled in from the event.
     */
    fun createExportIntent(event: Event): Intent {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, HtmlUtils.plainText(event.title.orEmpty()))
            .putExtra(CalendarContract.Events.DESCRIPTION, HtmlUtils.plainText(event.content.orEmpty()))
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.place)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isFullDayEvent)
        event.startDateTime?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.toInstant().toEpochMilli()) }
        event.endDateTime?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.toInstant().toEpochMilli()) }
        return intent
    }
}
