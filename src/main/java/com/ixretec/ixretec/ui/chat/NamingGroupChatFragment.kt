/*
 * Shows a Compose screen where the user names a new group chat and confirms its creation. The
 * screen's community, chat type, creation progress and chosen members come from a view model
 * shared across the creation graph, while the typed name lives in remembered Compose state. On
 * confirm, the fragment logs an analytics event, asks the view model to create the channel and
 * observes the result. On success it opens the new chat and clears the chosen members; on error it
 * shows a short Snackbar.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.app.di.ChatNavigationDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.ixretec.compose.IxretecTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.navigateSafelyToDirections
import ui.chat.compose.NamingGroupChatScreen

@AndroidEntryPoint
class NamingGroupChatFragment : HiltChatFragmentBase() {
    @Inject
    lateinit var analytics: FirebaseAnalytics

    // The view model is scoped to the channel creation navigation graph.
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.create_entry) }
    /**
     * The view model lives in the create_entry back stack entry, so every screen in that
     * graph shares one instance, including the members chosen earlier. getBackStackEntry throws if
     * that graph is not on the back stack.
     */
    private val viewModel: ChannelCreationViewModel by createViewModelLazy(
        ChannelCreationViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // This disposes the composition when the fragment's view lifecycle is destroyed,
            // rather than when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                IxretecTheme(requireContext()) {
                    val community by viewModel.communityLiveData.observeAsState()

                    val chatType by viewModel.chatTypeFlow.collectAsState()

                    val creating by viewModel.creatingState.collectAsState()

                    // The name is kept only in the composition, not in the view model, so it
                    // survives recomposition but is lost when the view is recreated.
                    val nameState = remember { mutableStateOf("") }

                    // The arguments are positional and must stay in the order of
                    // NamingGroupChatScreen's parameters. The last lambda receives the selected
                    // users from the screen and passes this ComposeView as the Snackbar anchor.
                    NamingGroupChatScreen(
                        chatType,
                        viewModel.members,
                        community?.name,
                        { navigateUp() },
                        creating,
                        { onNameInput(nameState, it) },
                        { createChat(chatType, nameState, this, it) }
                    )
                }
            }
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun setName(nameState: MutableState<String>, inputName: String) {
        nameState.value = inputName
    }

    private fun onNameInput(nameState: MutableState<String>, inputName: String) {
        setName(nameState, inputName)
    }

    private fun createChat(
        chatType: ChatType,
        nameState: MutableState<String>,
        view: ComposeView,
        selectedUsers: List<ProfileListItem>
    ) {
        // The event is logged before creation starts, so it is recorded even when creation later
        // fails.
        analytics.logEvent("chat_create_chat",
            bundleOf("chat_type" to chatType.value))

        // An empty name is sent as null, so "" becomes null while "Team" stays "Team". The
        // observer is bound to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.createChannel(selectedUsers.map { it.id }, chatType, nameState.value.ifEmpty { null }).observe(this.viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    // A success result must carry data, or !! throws. An empty id skips both
                    // navigation and clearMembers, which leaves the chosen members in place.
                    // Members are cleared only after navigation has been requested.
                    it.data!!.id.takeIf { it.isNotEmpty() }?.let { cid ->
                        navigateSafelyToDirections(ChatNavigationDirections.toChat(cid, "chat_creation"))
                        viewModel.clearMembers()
                    }
                }
                Resource.Status.ERROR -> {
                    // The Snackbar is anchored to the ComposeView and shows a generic error, with
                    // no detail from the failed result.
                    Snackbar.make(
                        view,
                        R.string.error_unspecified,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
