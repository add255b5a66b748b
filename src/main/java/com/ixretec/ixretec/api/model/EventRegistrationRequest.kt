package com.ixretec.ixretec.api.model

/**
 * Body of a registration: the attendees and a comment.
 */
data class EventRegistrationRequest(
    val attendees: Collection<EventAttendee>,
    val comment: String?,
)
