/*
 * Shows a loading indicator while it opens a direct-message channel with the user id from its
 * navigation arguments, then moves into that channel. A LaunchedEffect starts a coroutine that
 * calls the view model's createChannel and observes the returned result against the view
 * lifecycle. Loading updates are ignored. Any other status that is not success shows a snackbar
 * and pops the back stack. Success navigates using the created channel's id.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ixretec.compose.IxretecTheme

/**
 * ChatUserRedirectFragment
 *
 * Creates a DM channel with the target user, then
 * navigates to that channel. On error it shows a message and goes back.
 */
@AndroidEntryPoint
class ChatUserRedirectFragment : HiltChatUserRedirectFragment() {

    private val navArgs: ChatUserRedirectFragmentArgs by navArgs()
    private val viewModel: ChannelCreationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so it does
        // not outlive the view that the observer below is tied to.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            IxretecTheme(requireContext()) {
                val scope = rememberCoroutineScope()
                Surface(modifier = Modifier.fillMaxSize()) {
                    LoadingIndicator()
                    // Create the DM channel, then redirect to it
                    LaunchedEffect(navArgs.userId) {
                        scope.launch {
                            viewModel.createChannel(
                                members = listOf(navArgs.userId),
                                type = ChatType.DM,
                                name = null,
                            ).observe(viewLifecycleOwner) { resource ->
                                if (resource.status == Resource.Status.LOADING) return@observe
                                if (resource.status != Resource.Status.SUCCESS) {
                                    Snackbar.make(requireView(), R.string.error_redirect_users, Snackbar.LENGTH_SHORT).show()
                                    findNavController().popBackStack()
                                    return@observe
                                }
                                // A success result is expected to carry data with an id, and the
                                // !! throws if either is null.
                                val cid = resource.data?.id!!
                                // An empty id neither navigates nor shows a message, so the
                                // loading indicator stays on screen.
                                if (cid.isNotEmpty()) {
                                    findNavController().navigate(ChatRedirectActions.create(cid, origin = "user"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
