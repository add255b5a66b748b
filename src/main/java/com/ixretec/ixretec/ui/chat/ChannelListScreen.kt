/*
 * Renders the chat channel list as a Compose screen whose body follows the connection state from
 * ChatChannelListViewModel. Depending on that state, it shows a not-enabled or offline empty
 * state, a loading spinner, or, once connected, a searchable channel list backed by a
 * ChannelListViewModel from the passed factory. Navigation goes back to the caller through the
 * lambdas. The embedded flag trims the window insets and hides the back arrow. The file also
 * builds the channel query filter, which needs a user and yields null without one.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import chatcomponents.EmptyChannelList
import com.ixretec.ixretec.R
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.SearchInput
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState
import io.getstream.chat.android.compose.ui.channels.list.ChannelItem
import io.getstream.chat.android.compose.ui.channels.list.ChannelList
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.channels.list.SearchQuery

@Composable
fun ChatChannelListScreen(
    viewModel: ChatChannelListViewModel,
    viewModelFactory: () -> ChannelViewModelFactory,
    isEmbedded: Boolean,
    navigateNewChat: () -> Unit,
    navigateToChannel: (Channel) -> Unit,
    navigateBack: () -> Unit
) {
    // Each new connection state recomposes the whole screen, switching both the body below and
    // whether the add button appears.
    val chatState by viewModel.getChatState().collectAsState()

    var contentWindowInsets = ScaffoldDefaults.contentWindowInsets
    // When embedded, only the horizontal and bottom insets are kept, so the content gets no top
    // status bar padding from this Scaffold.
    if (isEmbedded) {
        contentWindowInsets = contentWindowInsets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
    }

    Scaffold(
        contentWindowInsets = contentWindowInsets,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.channels)) },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    if (!isEmbedded) {
                        IconButton(onClick = navigateBack) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.desc_back_button)
                            )
                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        floatingActionButton = {
            if (chatState is ChatConnectionState.Connected) {
                // The add button exists only while connected, and it is padded by the bottom
                // navigation bar inset so it sits above the system navigation bar.
                FloatingActionButton(
                    onClick = navigateNewChat,
                    modifier = Modifier.windowInsetsPadding(
                        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
                    ),
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = contentColorFor(MaterialTheme.colors.primary)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = stringResource(R.string.desc_add_icon)
                    )
                }
            }
        }
    ) { paddingValues ->
        Column(verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium)) {
            // Binding the state to a local val lets the Offline branch hand that exact instance to
            // retryToConnect.
            when (val state = chatState) {
                is ChatConnectionState.NotEnabled -> {
                    EmptyState(
                        iconRes = R.drawable.ic_chat,
                        title = stringResource(R.string.chat_not_enabled),
                        subtitle = stringResource(R.string.chat_not_enabled_description)
                    )
                }
                is ChatConnectionState.Initializing,
                ChatConnectionState.Connecting -> {
                    LoadingIndicator()
                }
                is ChatConnectionState.Offline -> {
                    // Retry passes the offline state it was shown for back to the view model,
                    // which decides how to reconnect.
                    EmptyState(
                        iconRes = R.drawable.ic_chat,
                        title = stringResource(R.string.chat_offline),
                        subtitle = stringResource(R.string.chat_offline_description),
                        content = {
                            ButtonIxretec(onClick = { viewModel.retryToConnect(state) }) {
                                Text(stringResource(R.string.retry))
                            }
                        }
                    )
                }
                is ChatConnectionState.Connected -> {
                    // viewModel() keys the instance by class in the current ViewModelStoreOwner.
                    // Later recompositions therefore reuse the same ChannelListViewModel, and the
                    // factory is used only when it is first created.
                    val channelListViewModel = viewModel(
                        ChannelListViewModel::class.java,
                        factory = viewModelFactory()
                    )
                    // The current user is passed to each ChannelItem as currentUser.
                    val user by channelListViewModel.user.collectAsState()

                    // The search input stays visible while a search has no results
                    if (channelListViewModel.channelsState.channelItems.isNotEmpty() ||
                        channelListViewModel.channelsState.channelItems.isEmpty() &&
                        channelListViewModel.channelsState.searchQuery !is SearchQuery.Empty
                    ) {
                        // Example: zero channels with SearchQuery.Empty hides the field, leaving
                        // only the empty-list content, while zero results for the query "abc" keep
                        // it so the query can be edited. Empty text maps to SearchQuery.Empty,
                        // which clears the search instead of searching for an empty string.
                        SearchInput(
                            query = channelListViewModel.channelsState.searchQuery.query,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = IxretecTheme.spacing.inline.medium)
                                .padding(top = IxretecTheme.spacing.stack.medium),
                            onSearch = { text: String ->
                                channelListViewModel.setSearchQuery(
                                    if (text.isEmpty()) SearchQuery.Empty else SearchQuery.Channels(text)
                                )
                            }
                        )
                    }
                    // The list reads from the same view model the search field writes to, so
                    // setting a query changes its items. An empty search result renders nothing
                    // here, only the search field above. Scaffold padding goes in as content
                    // padding, and a long click on a channel does nothing.
                    ChannelList(
                        contentPadding = paddingValues,
                        viewModel = channelListViewModel,
                        loadingContent = { LoadingIndicator() },
                        emptyContent = { EmptyChannelList(onNewChatClick = { navigateNewChat() }) },
                        emptySearchContent = { },
                        channelContent = { channelItem ->
                            ChannelItem(
                                channelItem = channelItem,
                                currentUser = user,
                                onChannelClick = navigateToChannel,
                                onChannelLongClick = {}
                            )
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun LoadingIndicator() {
    // The box fills all the available space and centers the spinner, so it takes the whole body
    // both while connecting and in the channel list's loading slot.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Filter for "cc" channels the user is a member of that had a message since 2020-01-01,
 * or that are group or community management chats created by the user.
 * Returns null when there is no user.
 */
fun createChannelFilter(filters: Filters, userId: User?): FilterObject? {
    return buildChannelFilter(filters, userId)
}

private fun buildChannelFilter(filters: Filters, user: User?): FilterObject? {
    // Without a user there is no id to match on members or the creator, so null is returned
    // instead of a filter.
    val currentUserId = user?.id ?: return null

    // Every channel must pass both the type check and the membership check. The inner or then
    // accepts it if its last message is at or after the cutoff, or if it is a group or community
    // management chat created by this user, even one with no messages. Example: a cc group chat
    // created by the user with no messages matches through the second branch, while a cc chat
    // whose chat_type is neither value and that has no messages does not match.
    return Filters.and(
        // Only include "cc" type channels
        Filters.eq("type", "cc"),
        // Channel must have the current user as a member
        Filters.`in`("members", currentUserId),
        Filters.or(
            Filters.greaterThanEquals("last_message_at", "2020-01-01T00:00:00.00Z"),
            // OR
            Filters.and(
                // group or community management chats
                Filters.`in`("chat_type", listOf("group", "community_management")),
                // AND created by current user
                Filters.eq("created_by_id", currentUserId),
            ),
        )
    )
}
