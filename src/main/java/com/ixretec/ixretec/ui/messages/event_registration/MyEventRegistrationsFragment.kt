/*
 * Hosts the screen that lists the user's own event registrations as a Compose view inside a
 * fragment. The view model comes from viewModels(), so it is scoped to this fragment and kept
 * across configuration changes. It is passed to MyEventRegistrationsScreen along with the
 * fragment's NavController.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.messages.compose.MyEventRegistrationsScreen
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class MyEventRegistrationsFragment : Hilt_MyEventRegistrationsFragment() {

    private val viewModel: MyEventRegistrationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment view's lifecycle is destroyed, so each new
        // view gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            IxretecTheme {
                MyEventRegistrationsScreen(
                    viewModel = viewModel,
                    navController = findNavController()
                )
            }
        }
    }
}
