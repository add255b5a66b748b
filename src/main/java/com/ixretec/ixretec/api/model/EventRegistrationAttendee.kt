package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * An attendee of a registration; "type" picks user or external (EventRegistrationAttendeeAdapter).
 */
abstract class EventRegistrationAttendee : Serializable {
    abstract val type: String?
}
