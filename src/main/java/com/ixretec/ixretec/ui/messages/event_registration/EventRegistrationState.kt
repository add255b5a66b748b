/*
 * Models registering for one event as immutable states, where each step returns the next state
 * instead of changing the current one. A Draft collects attendees and a comment. withRegistration
 * turns it into Checkout when a payment is pending and has a URL, and into Confirmation otherwise.
 * dismiss takes Confirmation to Registered, paid takes any ongoing state to Confirmation, and
 * revert or cancel start a new empty draft. Error wraps the state it came from.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventAttendee
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.PaymentStatus
import com.ixretec.ixretec.api.utils.ApiError

/**
 * The steps of registering for one event: loading, a draft being filled in, a registration the
 * server holds (awaiting payment in Checkout, confirmed, or registered), or an error over the
 * state it came from.
 */
sealed interface EventRegistrationState {

    object Loading : EventRegistrationState

    /** A registration that the server holds for the event. */
    sealed interface Ongoing : EventRegistrationState {
        val event: Event
        val account: Account?
        val registration: EventRegistration

        fun paid(): EventRegistrationState =
            Confirmation(event, account, registration.copy(paymentStatus = PaymentStatus.PAID))

        /** Back to a new draft for the same event. */
        fun revert(): EventRegistrationState = draft(event, account, emptySet())
    }

    /**
     * initial defaults to selection, so a draft made by draft() discards back to the attendees it
     * started with.
     */
    data class Draft(
        val event: Event,
        val account: Account?,
        val selection: EventRegistrationForm,
        val initial: EventRegistrationForm = selection,
        val isSubmitting: Boolean = false
    ) : EventRegistrationState {
        fun withComment(comment: String?) = copy(selection = selection.copy(comment = comment))

        /**
         * Users match by userId and external attendees by email, so id may be either. A single
         * match is enough.
         */
        fun isSelected(id: String): Boolean = selection.attendees.any { attendee ->
            when (attendee) {
                is EventAttendee.User -> attendee.userId == id
                is EventAttendee.External -> attendee.email == id
            }
        }

        /**
         * The attendees come from a set, so adding an equal attendee leaves the selection
         * unchanged.
         */
        fun addAttendee(attendee: EventAttendee) =
            copy(selection = selection.copy(attendees = selection.attendees + attendee))

        fun withAttendee(attendee: EventAttendee) = addAttendee(attendee)

        fun clearSelection() = copy(selection = selection.copy(attendees = emptySet()))

        /**
         * withError, reset and discard clear this flag again.
         */
        fun asSubmitting() = copy(isSubmitting = true)

        /** A registration that still waits for its payment goes to checkout. */
        fun withRegistration(registration: EventRegistration): EventRegistrationState =
            if (registration.paymentStatus == PaymentStatus.PENDING && registration.paymentUrl != null) {
                Checkout(event, account, registration)
            } else {
                // PENDING without a payment URL also lands here, like any other status.
                Confirmation(event, account, registration)
            }

        /**
         * The wrapped draft has isSubmitting false, so clearError returns a form that can be
         * submitted again.
         */
        fun withError(error: ApiError) = Error(copy(isSubmitting = false), error)

        /** Empties the attendees and the comment. */
        fun reset() = copy(selection = EventRegistrationForm(), isSubmitting = false)

        /** Drops the changes: back to the attendees the draft began with. */
        fun discard() = copy(selection = initial, isSubmitting = false)
    }

    data class Checkout(
        override val event: Event,
        override val account: Account?,
        override val registration: EventRegistration
    ) : Ongoing {
        /**
         * Starts a new form with no attendees rather than returning to the draft that led to
         * checkout.
         */
        fun cancel(): EventRegistrationState = draft(event, account, emptySet())

        /**
         * Unlike Draft.withError, this keeps the checkout unchanged, so clearError returns to it.
         */
        fun withError(error: ApiError) = Error(this, error)
    }

    data class Registered(
        override val event: Event,
        override val account: Account?,
        override val registration: EventRegistration
    ) : Ongoing

    data class Confirmation(
        override val event: Event,
        override val account: Account?,
        override val registration: EventRegistration
    ) : Ongoing {
        /**
         * Registered adds no steps of its own; it has only paid and revert from Ongoing.
         */
        fun dismiss(): EventRegistrationState = Registered(event, account, registration)
    }

    data class Error(
        val previous: EventRegistrationState,
        val error: ApiError
    ) : EventRegistrationState {
        /**
         * Returns the exact state before the error. Nested errors unwrap one level per call.
         */
        fun clearError() = previous
    }

    companion object {
        fun draft(event: Event, account: Account?, attendees: Set<EventAttendee>) =
            Draft(event, account, EventRegistrationForm(attendees = attendees))

        /**
         * Unlike withRegistration, a registration that is not awaiting payment goes straight to
         * Registered, skipping Confirmation. Here the account may not be null.
         */
        fun ongoing(event: Event, account: Account, registration: EventRegistration): EventRegistrationState =
            if (registration.paymentStatus == PaymentStatus.PENDING && registration.paymentUrl != null) {
                Checkout(event, account, registration)
            } else {
                Registered(event, account, registration)
            }
    }
}
