/*
 * Works out which actions an event card offers, from the event's state and the current instant.
 * Sign-up needs the register permission, canRegister, and an event that is not yet joined, closed,
 * full or ended. Registrations and add-guests are offered only inside the message detail. The list
 * order is SIGNUP, VIEW_REGISTRATIONS, ADD_GUESTS.
 */
package com.ixretec.ixretec.view.event

import com.ixretec.ixretec.api.model.Event
import java.time.Instant

enum class EventButton {
    SIGNUP,
    VIEW_REGISTRATIONS,
    ADD_GUESTS;

    companion object {
        fun buttonsFor(event: Event, isInMessageDetail: Boolean): List<EventButton> {
            // Without a closeDate, registration never closes by date.
            val closedForRegistration =
                event.closeDate?.toInstant()?.isBefore(Instant.now()) ?: false
            // A null maxAttendees means no limit. The event counts as full when presentCount
            // reaches or exceeds the maximum.
            val fullEvent = event.maxAttendees?.let { event.presentCount >= it } ?: false
            val signedUp = event.isPresent
            val eventEnded = event.endDateTime.toInstant().isBefore(Instant.now())
            val canRegister = event.canRegister
            val canViewRegistration = event.myRegistrationsCount > 0
            // A null permissions list counts as lacking the permission.
            val registerPermission =
                event.permissions?.contains("message.event.register") ?: false
            val canSignup = registerPermission && (!signedUp && !closedForRegistration && !fullEvent && !eventEnded && canRegister)
            return buildList {
                if (canSignup) {
                    add(SIGNUP)
                }
                if (isInMessageDetail) {
                    if (canViewRegistration) add(VIEW_REGISTRATIONS)
                    // This uses the same conditions as sign-up minus the signedUp check, so a user
                    // who has already signed up can still add guests. For example, a signed-up
                    // user in detail with one registration gets [VIEW_REGISTRATIONS, ADD_GUESTS].
                    if (!closedForRegistration && !fullEvent && !eventEnded && canRegister && registerPermission) add(ADD_GUESTS)
                }
            }
        }
    }
}
