/*
 * Holds a registration form's chosen attendees, kept as a set, and an optional comment.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.api.model.EventAttendee

data class EventRegistrationForm(
    val attendees: Set<EventAttendee> = setOf(),
    val comment: String? = null,
)
