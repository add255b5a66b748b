/*
 * Shows the chat channel list as Compose content inside a Hilt-injected fragment. The injected
 * ChatClient and feature flag feed a lazily built ChannelViewModelFactory that sorts channels
 * newest first by last_updated, and the flag decides whether the screen renders embedded. The
 * screen gets the fragment's view model, the factory, and callbacks that use the NavController to
 * open DM creation, a channel's message list, or go back.
 */
package com.ixretec.ixretec.ui.chat

import io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.databinding.ChatFragmentChannelListBinding
import com.ixretec.ixretec.featureflag.Flag
import dagger.hilt.android.AndroidEntryPoint
import featureflag.FeatureFlag
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.querysort.QuerySortByField
import javax.inject.Inject
import views.viewBinding
import io.getstream.chat.android.client.ChatClient

/**
 * Channel list screen wrapped in a Compose host.
 */
@AndroidEntryPoint
class ChannelListFragment : HiltChannelListFragment(R.layout.chat_fragment_channel_list) {

    @Inject lateinit var chatClient: ChatClient

    @Inject lateinit var featureFlag: FeatureFlag

    private val binding by viewBinding(ChatFragmentChannelListBinding::bind)

    private val viewModel: ChatChannelListViewModel by viewModels()

    /**
     * Lazy because a plain initializer would run at construction, before Hilt sets chatClient, and
     * reading an unset lateinit throws; the first read happens when the screen calls the factory
     * lambda.
     */
    val channelListRequest by lazy {
        ChannelViewModelFactory(
            chatClient,
            QuerySortByField.descByName("last_updated"),
            createChannelFilter(Filters, chatClient.getCurrentUser()),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed even though the fragment may live on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                IxretecTheme {
                    val viewModel = this@ChannelListFragment.viewModel
                    // Inverted flag: with Homescreen enabled the list is not embedded, and with it
                    // disabled isEmbedded is true.
                    val showHomescreen = !featureFlag.isFlagEnabled(Flag.Homescreen)
                    // New chats always start as DM creation, and opening a channel passes its cid
                    // with the fixed origin "channel_list".
                    ChatChannelListScreen(
                        viewModel = viewModel,
                        viewModelFactory = { channelListRequest },
                        isEmbedded = showHomescreen,
                        navigateNewChat = {
                            findNavController().navigate(
                                ChannelListNavigationActions.toChannelCreation(chatType = ChatType.DM)
                            )
                        },
                        navigateToChannel = { channel ->
                            findNavController().navigate(
                                ChannelListNavigationActions.toMessageList(
                                    cid = channel.cid,
                                    origin = "channel_list",
                                )
                            )
                        },
                        navigateBack = {
                            findNavController().popBackStack()
                        },
                    )
                }
            }
        }
    }
}
