package com.ixretec.ixretec.api.model

/**
 * An attendee with an account.
 */
data class UserAttendee(
    override val type: String? = "user",
    val account: Account?,
    val company: Company?,
) : EventRegistrationAttendee()
