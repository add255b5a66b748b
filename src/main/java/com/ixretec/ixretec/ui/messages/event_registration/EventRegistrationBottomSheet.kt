/*
 * Shows a Compose bottom sheet for one event with two actions: managing the user's registrations
 * or adding guests. newInstance stores the event in the fragment arguments, onCreate reads it
 * back, and onCreateView builds the actions from it. The event must therefore be in the arguments
 * before the view is created. Each action navigates through MessageFragmentDirections with the
 * event id as messageId, then dismisses the sheet.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.messages.MessageFragmentDirections
import view.event.compose.EventRegistrationBottomSheet as EventRegistrationActions
import com.ixretec.ixretec.util.EventRegistrationHelper
import navigation.navigateSafelyToDirections
import navigation.navigateSafelyToDirectionsWithExtras
import app.ixretec.compose.IxretecTheme

class EventRegistrationBottomSheet : Hilt_EventRegistrationBottomSheet() {

    lateinit var helper: EventRegistrationHelper

    /**
     * Assigned only in onCreate from the arguments; as a lateinit, reading it earlier throws.
     */
    private lateinit var event: Event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            event = args.getSerializable(ARG_EVENT) as Event
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the UI
        // lives as long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            IxretecTheme {
                // With myRegistrationsCount 0 the add-guests action is hidden; with 2 it is shown.
                val hasRegistrations = event.myRegistrationsCount > 0

                // Manage opens the user's registrations for this event. Add guests opens the
                // registration form with registerMyself false and animates the parent's right_icon
                // view under the name shared_element_registration_ plus the id, e.g.
                // shared_element_registration_42. Both navigate before calling dismiss.
                EventRegistrationActions(
                    event = event,
                    showAddGuests = hasRegistrations,
                    onManageRegistration = {
                        navigateSafelyToDirections(
                            directions = MessageFragmentDirections.actionToMyEventRegistration(
                                messageId = event.id
                            )
                        )
                        dismiss()
                    },
                    onAddGuests = {
                        // The parent's icon view is the shared element of the transition
                        val sharedView: View? = this@EventRegistrationBottomSheet.requireParentFragment().view
                            ?.findViewById<View>(R.id.right_icon)
                        val transactionName = "shared_element_registration_${event.id}"
                        val extras = FragmentNavigatorExtras(sharedView!! to transactionName)
                        navigateSafelyToDirectionsWithExtras(
                            directions = MessageFragmentDirections.actionToEventRegistration(
                                messageId = event.id,
                                registerMyself = false
                            ),
                            navigatorExtras = extras
                        )
                        dismiss()
                    }
                )
            }
        }
    }

    companion object {
        private const val ARG_EVENT = "event"

        fun newInstance(event: Event) =
            EventRegistrationBottomSheet().apply {
                // The event is stored under ARG_EVENT, the same key onCreate reads.
                arguments = bundleOf(ARG_EVENT to event)
            }
    }
}
