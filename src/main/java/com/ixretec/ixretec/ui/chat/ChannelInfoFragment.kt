/*
 * Shows a chat channel's info screen in Compose and connects the screen's user actions to
 * navigation, analytics events and two view models. ChannelInfoViewModel supplies the channel, the
 * current user, service data and member edits. The Stream channel list view model, built from the
 * lazy factory below, handles leave, delete, mute and unmute, and supplies the mute list.
 * onCreateView first defines local handler functions, then setContent passes them to
 * ChannelInfoScreen as callbacks, and the screen recomposes whenever the service LiveData or the
 * mutes flow emits. Role changes report through a flow and member removal through LiveData, and
 * each shows a Snackbar on failure.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.querysort.QuerySortByField
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.chat.compose.ChannelInfoScreen
import app.ixretec.compose.IxretecTheme
import app.di.GlobalDirections
import navigation.navigateToService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf

@AndroidEntryPoint
class ChannelInfoFragment : HiltChannelInfoFragment() {
    @Inject
    lateinit var chatClient: io.getstream.chat.android.client.ChatClient

    @Inject
    lateinit var analytics: FirebaseAnalytics

    // Lists channels of type "cc" that have the current user as a member
    val channelListViewModelFactory: io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory by lazy {
        val chat = chatClient
        // Newest channels come first, sorted descending on the last_updated field.
        val field = QuerySortByField.descByName<Channel>("last_updated")
        val typeFilter: FilterObject = Filters.eq("type", "cc")
        // The current user is read only once, when the factory is first built, which is when
        // channelListViewModel is first used.
        val user = chatClient.getCurrentUser()
        val id = user?.id ?: ""
        // Both conditions must hold, so a channel must be of type "cc" and include the user's id
        // among its members.
        val membersFilter = Filters.and(
            typeFilter,
            Filters.`in`("members", id)
        )
        io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory(
            chat,
            field,
            membersFilter
        )
    }
    /**
     * The view model is created through the lazy factory and scoped to this fragment, so it
     * survives configuration changes with the same filter.
     */
    private val channelListViewModel: io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel by viewModels(
        factoryProducer = { channelListViewModelFactory })
    /**
     * Holds the navigation arguments, cid and chatType, that the handlers below pass on to other
     * screens and compare against mutes.
     */
    private val argsViewModel: ChannelInfoFragmentArgs by navArgs()
    private val channelInfoViewModel: ChannelInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Opens the add-member screen for this channel, passing both cid and chatType.
        fun navigateToChatSettings() {
            findNavController().navigate(
                ChatFragmentDirections.actionChannelInfoFragmentToAddChatGroupMemberFragment(
                    argsViewModel.cid,
                    argsViewModel.chatType
                )
            )
        }

        fun navigateToMembers() {
            findNavController().navigate(
                ChatFragmentDirections.actionChannelInfoFragmentToGroupChatMembersFragment(
                    argsViewModel.cid
                )
            )

        }

        fun navigateToAccount(accountId: String) {
            findNavController().navigate(GlobalDirections.accountFragment(accountId))
        }

        // The analytics event is logged before the role change is sent, so it is logged even if
        // the change later fails.
        fun changeMemberRole(member: Member) {
            analytics.logEvent(
                "chat_edit_member_role",
                bundleOf(
                    "item_id" to argsViewModel.cid,
                    "chatType" to argsViewModel.chatType
                )
            )
            // Toggles the role. A member whose role equals the CHANNEL_MEMBER value becomes a
            // moderator, and any other role, such as moderator, becomes a plain member.
            val role = if (member.channelRole == ChannelRole.CHANNEL_MEMBER.value) {
                ChannelRole.CHANNEL_MODERATOR
            } else {
                ChannelRole.CHANNEL_MEMBER
            }
            // The coroutine runs in the view's lifecycle scope, so collection stops when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope
                .apply {
                    launch {
                        // Each emitted Resource goes to emitStatus, which reacts only to ERROR.
                        channelInfoViewModel.editChannelRole(member.user.id, role).collect {
                            it.emitStatus()
                        }
                    }
                }
        }

        fun removeMember(userId: String) {
            analytics.logEvent(
                "chat_remove_member",
                bundleOf(
                    "item_id" to argsViewModel.cid,
                    "chatType" to argsViewModel.chatType
                )
            )
            // Each call returns a LiveData that is observed with the view's lifecycle, so every
            // removal adds its own observer.
            channelInfoViewModel.removeMember(userId)
                .observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {}
                        // The Snackbar is anchored on this ComposeView.
                        Resource.Status.SUCCESS -> Snackbar.make(
                            this,
                            R.string.operation_success,
                            Snackbar.LENGTH_SHORT
                        ).show()

                        Resource.Status.ERROR -> Snackbar.make(
                            this,
                            R.string.operation_failed,
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    }
                }
        }

        fun navigateBack() {
            findNavController().navigateUp()
        }

        // Opens the screen for editing the group chat's name.
        fun navigateToItem() {
            findNavController().navigate(
                ChatFragmentDirections.actionChannelInfoFragmentToEditNameGroupChatFragment(
                    argsViewModel.cid
                )
            )
        }

        fun openService(service: Service?) {
            // A null service, meaning the service LiveData has not emitted, makes the tap do
            // nothing.
            if (service != null) {
                findNavController().navigateToService(service, "chat")
            }
        }

        // The option keys come from ChannelInfoScreen, and a key matching none of the three cases
        // is ignored.
        fun onChannelOptionSelected(option: String, mutes: List<ChannelMute>) {
            when (option) {
                "leave-channel" -> {
                    channelListViewModel.leaveGroup(channelInfoViewModel.channel)
                    analytics.logEvent(
                        "chat_leave_channel",
                        bundleOf("item_id" to channelInfoViewModel.channel.cid)
                    )
                    // Returns to the messages destination and keeps it on the back stack because
                    // inclusive is false.
                    findNavController().popBackStack(R.id.messages, false)

                }

                "delete-channel" -> {
                    channelListViewModel.deleteConversation(channelInfoViewModel.channel)
                    analytics.logEvent(
                        "chat_delete_channel",
                        bundleOf("item_id" to channelInfoViewModel.channel.cid)
                    )
                    findNavController().popBackStack(R.id.messages, false)
                }

                "mute-channel" -> {
                    // The mute state is recomputed from the mutes list captured at the last
                    // composition. If any mute has this cid, the channel is unmuted, otherwise it
                    // is muted.
                    val isMuted = mutes.any { it.channel?.cid == argsViewModel.cid }
                    if (isMuted) {
                        channelListViewModel.unmuteChannel(channelInfoViewModel.channel)
                        analytics.logEvent(
                            "chat_unmute_channel",
                            bundleOf("item_id" to channelInfoViewModel.channel.cid)
                        )
                    } else {
                        channelListViewModel.muteChannel(channelInfoViewModel.channel)
                        analytics.logEvent(
                            "chat_mute_channel",
                            bundleOf("item_id" to channelInfoViewModel.channel.cid)
                        )
                    }
                }
            }
        }

        setContent {

            IxretecTheme {

                // The resource stays null until the service LiveData emits, and the screen's
                // service option depends on that.
                val resource by channelInfoViewModel.serviceLiveData.observeAsState()
                val mutes by channelListViewModel.channelMutes.collectAsState()

                val channel = channelInfoViewModel.channel
                val user = channelInfoViewModel.currentUser
                val hasService = resource != null
                // This uses the same cid match as the mute option, so the displayed state and the
                // toggle agree for the same mutes list.
                val isMuted = mutes.any { it.channel?.cid == argsViewModel.cid }

                // The callbacks are positional and must follow ChannelInfoScreen's parameter
                // order.
                ChannelInfoScreen(
                    channel,
                    user,
                    ::navigateBack,
                    { openService(resource) },
                    { option -> onChannelOptionSelected(option, mutes) },
                    ::navigateToMembers,
                    hasService,
                    isMuted,
                    ::navigateToAccount,
                    ::changeMemberRole,
                    ::navigateToItem,
                    ::navigateToChatSettings,
                    ::removeMember
                )
            }
        }
    }

    /**
     * This runs inside the view lifecycle scope, so requireView has a view while collection is
     * active. Only ERROR shows feedback, while LOADING and SUCCESS stay silent.
     */
    private suspend fun Resource<Unit>.emitStatus() {
        when (status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {}
            Resource.Status.ERROR -> Snackbar.make(
                requireView(),
                R.string.operation_failed,
                Snackbar.LENGTH_SHORT
            )
                .show()
        }
    }

}
