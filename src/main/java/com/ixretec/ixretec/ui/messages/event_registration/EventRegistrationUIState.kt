package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event

/**
 * What the event registration screen shows: the form with its three steps, a registration or
 * checkout in progress, a failed checkout, an error to tell once, or success.
 */
sealed interface EventRegistrationUIState {

    data class Form(
        val event: Event,
        val form: EventRegistrationForm = EventRegistrationForm(),
        val attendees: Set<ProfileListItem> = emptySet(),
        val currentStep: Int = 0,
        val showNotice: Boolean = false,
        val isAddingAttendees: Boolean = false,
        val showDiscardChangesDialog: Boolean = false,
        val isLoading: Boolean = false,
        val showCheckoutCanceled: Boolean = false
    ) : EventRegistrationUIState

    data class OngoingRegistration(
        val showDiscardChangesDialog: Boolean = false
    ) : EventRegistrationUIState

    data class OngoingCheckout(
        val checkoutUrl: String?,
        val showDiscardChangesDialog: Boolean = false
    ) : EventRegistrationUIState

    object Failure : EventRegistrationUIState

    data class Error(val message: String?) : EventRegistrationUIState

    data class Success(val event: Event) : EventRegistrationUIState
}
