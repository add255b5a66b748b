package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Event

/**
 * Reported by the message screen once it has loaded an event message, for the registration flow of
 * the messages graph: the event and whether it has been read.
 */
data class EventMarkedRead(val eventId: String, val readStatus: Boolean)

/**
 * Reported by the registration flow of the messages graph once a registration for the event has
 * completed.
 */
data class EventRegistered(val event: Event)
