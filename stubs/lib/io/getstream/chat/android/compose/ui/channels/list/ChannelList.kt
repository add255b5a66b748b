// Stand-in for Stream Chat's compose UI (not served): the channel list and a plain channel row.
package io.getstream.chat.android.compose.ui.channels.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.channels.list.SearchQuery

/**
 * The loading, empty and empty-search slots draw nothing by default, and the list never asks the
 * view model for more channels when scrolled to the end, unlike Stream's list.
 */
@Composable
fun ChannelList(
    viewModel: ChannelListViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    loadingContent: @Composable () -> Unit = {},
    emptyContent: @Composable () -> Unit = {},
    emptySearchContent: @Composable (String) -> Unit = {},
    channelContent: @Composable (ItemState.ChannelItemState) -> Unit,
) {
    val state = viewModel.channelsState
    when {
        state.isLoading -> loadingContent()
        state.channelItems.isEmpty() && state.searchQuery !is SearchQuery.Empty -> emptySearchContent(state.searchQuery.query)
        state.channelItems.isEmpty() -> emptyContent()
        else -> LazyColumn(modifier = modifier, contentPadding = contentPadding) {
            items(state.channelItems, key = { it.channel.cid }) { channelContent(it) }
        }
    }
}

/** The channel's name, as the theme writes it, and its last message. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelItem(
    channelItem: ItemState.ChannelItemState,
    currentUser: User?,
    onChannelClick: (Channel) -> Unit,
    onChannelLongClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the name and last message text appear, with no avatar, unread count, timestamp or read
    // status as in Stream's channel item.
    val channel = channelItem.channel
    val title = ChatTheme.channelNameFormatter.formatChannelName(channel, currentUser)
    val lastMessage = channel.messages.lastOrNull { it.parentId == null && it.deletedAt == null }
    Column(
        modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onChannelClick(channel) }, onLongClick = { onChannelLongClick(channel) })
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(title + if (channelItem.isMuted) " (muted)" else "", style = MaterialTheme.typography.subtitle1, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (lastMessage != null) {
            Text(lastMessage.text, style = MaterialTheme.typography.body2, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
