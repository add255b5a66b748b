/*
 * Shows the calendar event list in Compose and turns a tap on an event into navigation to the
 * message screen. The list reads from a fragment-scoped CalendarViewModel, and the injected
 * feature flag decides whether the screen acts as a top-level destination.
 */
package com.ixretec.ixretec.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import dagger.hilt.android.AndroidEntryPoint
import directions.MessageDirections
import eventlist.compose.EventListScreen
import extras.NavigationExtras
import featureflag.FeatureFlag
import javax.inject.Inject
import navigation.navigateSafelyToDirectionsWithExtras
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class EventListFragment : EventListHiltFragment() {
    private val eventViewModel by viewModels<CalendarViewModel>()

    @Inject
    lateinit var featureFlag: FeatureFlag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IxretecTheme {
                    // This is read during composition, so it is evaluated again on each
                    // recomposition; with the Homescreen flag off the value is true and the list
                    // is treated as top level.
                    val isBackToHomeHidden = featureFlag.isFlagEnabled(flag = Flag.Homescreen).not()

                    // Here the controller comes from the fragment's own navigation lookup, not
                    // from the view.
                    EventListScreen(
                        viewModel = eventViewModel,
                        findNavController = findNavController(),
                        isTopLevel = isBackToHomeHidden,
                        onClickEvent = { event: CalendarItem.EventItem ->
                            navigateSafelyToDirectionsWithExtras(
                                MessageDirections.open(
                                    args = MessageArgs(
                                        messageId = event.id,
                                        origin = MessageFragment.Origin.CALENDAR,
                                    ),
                                ),
                                NavigationExtras.defaultExtras,
                            )
                        },
                    )
                }
            }
        }
    }
}
