package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Date

/**
 * A registration for an event: who comes, who registered them (fromAccount), its state and, for
 * paid events, the payment.
 */
data class EventRegistration(
    val id: String,
    val status: EventRegistrationStatus?,
    val paymentStatus: PaymentStatus? = null,
    val attendees: List<EventRegistrationAttendee> = emptyList(),
    val comment: String? = null,
    val createdAt: Date? = null,
    val account: Account? = null,
    val fromAccount: Account? = null,
    val company: Company? = null,
    val paymentUrl: String? = null,
    val transitions: List<WorkflowTransition> = emptyList(),
    val event: String? = null,
) : Serializable
