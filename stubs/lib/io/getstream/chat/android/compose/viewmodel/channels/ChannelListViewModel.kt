// Stand-in for Stream Chat's compose UI (not served): the channels of the in-memory client matching a filter, in sort order.
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.state.channels.list.ChannelsState
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySorter
import io.getstream.chat.android.ui.common.state.channels.list.SearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The list is rebuilt in full from the in-memory client whenever its channels, the mutes or the
 * search query change, and isLoading is always false; unlike the library's view model, which
 * queries the server and loads more channels in pages, there is no paging here.
 */
class ChannelListViewModel(
    private val chatClient: ChatClient,
    private val initialSort: QuerySorter<Channel>,
    private val initialFilters: FilterObject?,
) : ViewModel() {
    private val searchQuery = MutableStateFlow<SearchQuery>(SearchQuery.Empty)

    val user: StateFlow<User?> = chatClient.clientState.user
    val channelMutes: StateFlow<List<ChannelMute>> = chatClient.channelMutes

    var channelsState by mutableStateOf(ChannelsState())
        private set

    init {
        viewModelScope.launch {
            combine(chatClient.channels, channelMutes, searchQuery) { _, mutes, query ->
                val filter = when (query) {
                    is SearchQuery.Empty -> initialFilters
                    else -> Filters.and(initialFilters ?: Filters.neutral(), Filters.autocomplete("name", query.query))
                }
                val items = chatClient.queryChannels(filter, initialSort).map { channel ->
                    ItemState.ChannelItemState(channel, mutes.any { it.channel?.cid == channel.cid })
                }
                ChannelsState(isLoading = false, channelItems = items, searchQuery = query)
            }.collect { channelsState = it }
        }
    }

    fun setSearchQuery(searchQuery: SearchQuery) {
        this.searchQuery.value = searchQuery
    }

    fun muteChannel(channel: Channel) = chatClient.muteChannel(channel.cid)

    fun unmuteChannel(channel: Channel) = chatClient.unmuteChannel(channel.cid)

    /** The current user leaves the channel. */
    fun leaveGroup(channel: Channel) {
        chatClient.getCurrentUser()?.let { chatClient.removeMember(channel.cid, it.id) }
    }

    fun deleteConversation(channel: Channel) = chatClient.deleteChannel(channel.cid)
}

class ChannelViewModelFactory(
    private val chatClient: ChatClient,
    private val querySort: QuerySorter<Channel>,
    private val filters: FilterObject?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == ChannelListViewModel::class.java) { "Unsupported view model $modelClass" }
        return ChannelListViewModel(chatClient, querySort, filters) as T
    }
}
