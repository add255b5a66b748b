// Stand-in for Stream Chat's compose UI (not served): the channel list's state.
package io.getstream.chat.android.compose.state.channels.list

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.ui.common.state.channels.list.SearchQuery

data class ChannelsState(
    val isLoading: Boolean = true,
    val channelItems: List<ItemState.ChannelItemState> = emptyList(),
    val searchQuery: SearchQuery = SearchQuery.Empty,
)

sealed class ItemState {
    data class ChannelItemState(val channel: Channel, val isMuted: Boolean = false) : ItemState()
}
