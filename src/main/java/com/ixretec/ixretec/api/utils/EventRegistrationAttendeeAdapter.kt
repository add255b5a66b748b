package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.FallbackEventRegistrationAttendee

/**
 * json is mapped to FallbackEventRegistrationAttendee:
 * - if the type is not one of the supported types
 */
class EventRegistrationAttendeeAdapter : PolyTypeAdapter<EventRegistrationAttendee>(
    discriminator = "type",
    fallback = FallbackEventRegistrationAttendee::class.java,
    createClass = { type ->
        when (type) {
            "user" -> "UserAttendee"
            "external" -> "ExternalAttendee"
            else -> "FallbackEventRegistrationAttendee"
        }
    }
)
