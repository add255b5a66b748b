package com.ixretec.ixretec.api.model

/**
 * An attendee of a type this app does not know.
 */
data class FallbackEventRegistrationAttendee(
    override val type: String? = null,
) : EventRegistrationAttendee()
