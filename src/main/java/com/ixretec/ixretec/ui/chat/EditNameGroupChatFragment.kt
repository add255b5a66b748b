/*
 * Shows a Compose screen for renaming a group chat channel and applies the new name through
 * ChannelViewModel. The screen gets its channel from the view model, and the back action pops the
 * back stack. Saving first logs an analytics event keyed by the cid navigation argument, then
 * starts the rename. The rename result is observed on the view lifecycle: success navigates up, an
 * error shows a snackbar, and loading does nothing.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import ui.chat.compose.EditNameGroupChatScreen
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditNameGroupChatFragment : HiltEditNameGroupChatFragment() {

    @Inject
    lateinit var analytics: FirebaseAnalytics
    private val navArgs: EditNameGroupChatFragmentArgs by navArgs()
    private val viewModel: ChannelViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the UI
            // does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IxretecTheme(requireContext()) {
                    val channel = viewModel.getChannel()
                    EditNameGroupChatScreen(
                        channel = channel,
                        onNavigateBack = { popBack() },
                        onSave = { channelName ->
                            submitChatName(this, channelName)
                        },
                    )
                }
            }
        }
    }

    private fun popBack() {
        findNavController().popBackStack()
    }

    private fun submitChatName(view: ComposeView, name: String) {
        analytics.logEvent("chat_edit_channel", bundleOf(FirebaseAnalytics.Param.ITEM_ID to navArgs.cid))
        // Each save starts a new edit and registers a new observer, and binding it to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.editChannelName(name).observe(viewLifecycleOwner) { handleResult(view, it) }
    }

    private fun handleResult(view: ComposeView, response: Resource<Unit>) {
        when (response.status) {
            Resource.Status.SUCCESS -> findNavController().navigateUp()
            Resource.Status.ERROR -> Snackbar.make(view, R.string.default_error_message, Snackbar.LENGTH_SHORT).show()
            Resource.Status.LOADING -> Unit
        }
    }
}
