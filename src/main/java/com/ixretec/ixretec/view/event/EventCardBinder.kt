/*
 * Inflates one event card into root and fills it once, during construction. It derives closed,
 * full, ended, signed-up and invited-by-other flags from the event and the account, then shows the
 * matching status texts. Buttons come from EventButton.buttonsFor, but only when an account is
 * present. Clicks are passed to EventCardListener, which handles navigation and registration.
 */
package com.ixretec.ixretec.view.event

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.HtmlUtils
import databinding.EventCardBinding
import viewextensions.hide
import viewextensions.show
import eventcard.EventCardListener
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class EventCardBinder(
    private val event: Event,
    private val account: Account?,
    root: ViewGroup,
    private val context: Context,
    private val isFullMessageView: Boolean,
    private val actionListener: EventCardListener,
) {

    /**
     * The card is bound only once, in init. Showing a different event needs a new binder.
     */
    private val binding = EventCardBinding.inflate(LayoutInflater.from(context), root, true)

    init {
        bind()
    }

    private fun showSignedUp() {
        binding.signedUpTextView.show()
    }

    private fun showFullStatus() {
        binding.eventStatusTextView.text = context.getString(R.string.event_full)
        binding.eventStatusTextView.show()
    }

    private fun showEndedStatus() {
        binding.eventStatusTextView.text = context.getString(R.string.event_ended)
        binding.eventStatusTextView.show()
    }

    private fun showInvitedBy(invitedBy: Account) {
        val text = context.getString(
            R.string.event_invited,
            invitedBy.name,
        )
        // The invitation text goes into signedUpTextView, which becomes visible only if
        // showSignedUp also runs.
        binding.signedUpTextView.text = HtmlUtils.htmlWithBullets(text)
    }

    private fun showClosedStatus() {
        binding.eventStatusTextView.text = context.getString(R.string.event_registration_is_closed)
        binding.eventStatusTextView.show()
    }

    private fun showCloseDate(closedForRegistration: Boolean) {
        event.closeDate?.let { closeDate ->
            if (!closedForRegistration) {
                binding.eventInfoTextView.text =
                    context.getString(
                        R.string.event_register_before,
                        closeDate.format(
                            DateTimeFormatter.ofLocalizedDateTime(
                                FormatStyle.MEDIUM,
                                FormatStyle.SHORT,
                            ),
                        ),
                    )
                binding.eventInfoTextView.show()
            }
        }
    }

    private fun bind() {
        // These flags repeat the derivations in EventButton.buttonsFor. Both places must change
        // together.
        val closedForRegistration =
            event.closeDate?.toInstant()?.isBefore(Instant.now()) ?: false
        val fullEvent = event.maxAttendees?.let { event.presentCount >= it } ?: false
        val signedUp = event.isPresent
        val eventEnded = event.endDateTime.toInstant().isBefore(Instant.now())
        // True only when the registration came from an account whose id differs from the current
        // account's.
        val invitedByOther = (event.myRegistration?.fromAccount != null) && (event.myRegistration?.fromAccount?.id != account?.id)

        val buttons = if (account != null) {
            EventButton.buttonsFor(event, isFullMessageView)
        } else {
            listOf()
        }

        // An ended event shows only the ended status, and none of the other texts.
        if (eventEnded) {
            showEndedStatus()
        } else {
            if (invitedByOther) {
                // The !! holds because invitedByOther requires fromAccount to be non-null.
                showInvitedBy(event.myRegistration?.fromAccount!!)
            }
            if (signedUp) {
                showSignedUp()
            }
            // Deadline and capacity details appear for users who have not signed up, and always in
            // the full message view.
            if (!signedUp || isFullMessageView) {
                showCloseDate(closedForRegistration)
                if (fullEvent) {
                    showFullStatus()
                }
                // Full and closed both write eventStatusTextView. Closed is written last, so an
                // event that is both full and closed reads as closed.
                if (closedForRegistration) {
                    showClosedStatus()
                }
            }
        }
        bindButtons(buttons)
    }

    private fun bindButtons(buttons: List<EventButton>) {
        // Add-guests visibility is set only in the branches further down, so it is not reset here.
        binding.buttonSignUp.hide()
        binding.buttonViewMyRegistrations.hide()
        binding.buttonOverflow.hide()
        // The transition name includes the event id, so the shared element matches the tapped card
        // when several cards are on screen.
        val sharedElementExtra =
            "shared_element_registration_${event.id}"
        ViewCompat.setTransitionName(binding.buttonSignUp, sharedElementExtra)
        binding.buttonSignUp.setOnClickListener {
            val extras =
                FragmentNavigatorExtras(
                    binding.buttonSignUp to sharedElementExtra,
                )
            actionListener.openEventWithExtras(event, extras)
        }
        binding.buttonAddGuests.setOnClickListener {
            // Add-guests opens the event with empty extras, so there is no shared-element
            // transition.
            actionListener.openEventWithExtras(event, FragmentNavigatorExtras())
        }
        binding.buttonViewMyRegistrations.setOnClickListener {
            actionListener.registerForEvent(event)
        }
        binding.buttonOverflow.setOnClickListener {
            actionListener.openEvent(event)
        }

        // Only one primary button shows, by priority SIGNUP, then VIEW_REGISTRATIONS, then
        // ADD_GUESTS. An empty list matches no branch.
        if (buttons.contains(EventButton.SIGNUP)) {
            binding.buttonSignUp.show()
            binding.buttonAddGuests.hide()
            binding.buttonViewMyRegistrations.hide()
        } else if (buttons.contains(EventButton.VIEW_REGISTRATIONS)) {
            binding.buttonViewMyRegistrations.show()
            binding.buttonSignUp.hide()
            binding.buttonAddGuests.hide()
        } else if (buttons.contains(EventButton.ADD_GUESTS)) {
            binding.buttonViewMyRegistrations.hide()
            binding.buttonSignUp.hide()
            binding.buttonAddGuests.show()
        }
        // Extra actions go behind overflow, which opens the event. For example,
        // [VIEW_REGISTRATIONS, ADD_GUESTS] shows the registrations button plus overflow.
        if (buttons.size > 1) {
            binding.buttonOverflow.show()
        }
    }
}
