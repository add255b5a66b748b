/*
 * Shows one chat channel, picked by the cid from the navigation arguments, as a Compose message
 * list screen inside a view-binding layout. A lazily built MessagesViewModelFactory gets the
 * injected ChatClient and that cid, and backs the list, composer and attachment-picker view
 * models, so all three act on the same channel. Once the view exists, the screen reads the user
 * and channel from the list view model and derives a chat type from the channel's extra data. It
 * sends header clicks to the channel-info destination and back clicks to navigateUp.
 */
package com.ixretec.ixretec.ui.chat

import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import helpers.ChannelUtils
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.databinding.ChatFragmentMessageListBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility
import ui.chat.compose.MessageListScreen
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.messages.attachments.factory.AttachmentsPickerSystemTabFactory
import views.viewBinding
import io.getstream.chat.android.client.ChatClient

class MessageListFragment : HiltMessageListFragment(R.layout.chat_fragment_message_list) {

    /**
     * The lazy factory reads this, so it must be injected before the first view model is
     * requested.
     */
    @Inject
    lateinit var chatClient: ChatClient

    /**
     * Despite its name, this holds the fragment's navigation arguments; its cid picks the channel
     * for the factory and for the channel-info navigation.
     */
    private val viewModel: MessageListFragmentArgs by navArgs()

    val binding by viewBinding(ChatFragmentMessageListBinding::bind)

    /**
     * Built on first access by one of the view models below, so requireContext needs the fragment
     * to be attached by then; the footer time difference is given as 60,000 ms (one minute).
     */
    val chatConfig: MessagesViewModelFactory by lazy {
        MessagesViewModelFactory(
            requireContext(),
            viewModel.cid,
            chatClient = chatClient,
            messageFooterVisibility = MessageFooterVisibility.WithTimeDifference(TimeUnit.MINUTES.toMillis(1))
        )
    }

    private val options: AttachmentsPickerSystemTabFactory by lazy { AttachmentsPickerSystemTabFactory(true, true, true, true, false) }

    /**
     * All three view models use chatConfig, so each is created for the same cid and scoped to this
     * fragment.
     */
    private val channelViewModel: MessageListViewModel by viewModels { chatConfig }

    private val messageListViewModel: MessageComposerViewModel by viewModels { chatConfig }

    private val attachmentViewModel: AttachmentsPickerViewModel by viewModels { chatConfig }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            ChatTheme {
                // collectAsState recomposes this block whenever the user flow emits a new value.
                val user by channelViewModel.user.collectAsState()
                val channel = channelViewModel.channel
                // The channel's "chat_type" extra decides the chat type; anything else is community management
                val isDm = channel.extraData["chat_type"] == "dm"
                val isGroup = channel.extraData["chat_type"] == "group"
               // With chat_type set to "group", isDm is false and isGroup is true, which gives
               // GROUP; the match is exact, so "Group" or a missing key falls through to the else
               // branch.
               val chatType =  when {
                    isDm -> ChatType.DM
                    isGroup -> ChatType.GROUP
                    else -> ChatType.COMMUNITY_MANAGEMENT
                }
                // A click on the header opens the info of the same cid, with the clicked channel's
                // chat type.
                MessageListScreen(
                    channel = channel,
                    user = user,
                    listViewModel = channelViewModel,
                    composerViewModel = messageListViewModel,
                    attachmentsPickerViewModel = attachmentViewModel,
                    tabFactories = listOf(options),
                    currentState = channelViewModel.currentMessagesState,
                    chatType = chatType,
                    onChannelClick = {
                        findNavController().navigate(
                            ActionMessageListFragmentToChannelInfoFragmentDirections.actionMessageListFragmentToChannelInfoFragment(
                                viewModel.cid,
                                ChannelUtils.getChatType(it)
                            )
                        )
                    },
                    onBackClick = { findNavController().navigateUp() }
                )
            }
        }
    }
}
