package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * An attendee chosen in the registration form, sent with the registration request.
 */
sealed class EventAttendee : Serializable {
    abstract val type: String

    data class User(
        val userId: String,
        val companyId: String,
        val profileName: String?,
        @Transient val image: File? = null,
    ) : EventAttendee() {
        override val type: String = "user"
    }

    data class External(
        val name: String,
        val email: String,
    ) : EventAttendee() {
        override val type: String = "external"
    }
}
