package com.ixretec.ixretec.api.model

/**
 * An attendee without an account, known by name and e-mail.
 */
data class ExternalAttendee(
    override val type: String? = "external",
    val name: String?,
    val email: String?,
) : EventRegistrationAttendee()
