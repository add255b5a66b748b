/*
 * Backs a group chat members screen by watching one Stream channel, whose cid comes from saved
 * state. Each update of that channel is marked read and stored in Compose state. A member list,
 * searched by name, is exposed to the screen. The filtered list queries the server for up to 75
 * members whenever the search text changes or the channel's member list changes, and it yields an
 * empty list on any failure. editChannel and editChannelRole turn repository calls into
 * loading-then-success or loading-then-error streams. observeChannel starts in init, so getChannel
 * returns an empty Channel until the first watched state arrives.
 */
package com.ixretec.ixretec.ui.chat

import io.getstream.chat.android.state.extensions.watchChannelAsState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.repository.ChatRepository
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.UsersWithRole
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySortByField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import io.getstream.result.Result
import io.getstream.chat.android.client.ChatClient
import androidx.compose.runtime.MutableState

class GroupChatMembersViewModel(
    private val chatClient: ChatClient,
    private val chatRepository: ChatRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction fails with a NullPointerException if the saved state has no "cid" entry or
     * holds null under it.
     */
    private val cid: String = savedStateHandle["cid"]!!

    private val channelController = chatClient.channel(cid)

    /**
     * Watches the channel with a limit of 30 messages, tied to viewModelScope, so the watch ends
     * when the ViewModel is cleared.
     */
    private val channelStateFlow = chatClient.watchChannelAsState(cid, 30, viewModelScope)

    /**
     * Read once at construction, so later changes of the connected user are not reflected here.
     */
    private val currentUser: User? = chatClient.getCurrentUser()

    private val channelState: MutableState<Channel> = androidx.compose.runtime.mutableStateOf(Channel())

    /**
     * Re-reads channelState on each snapshot change and emits only when the members list differs
     * from the last one emitted.
     */
    private val members: Flow<List<Member>> = androidx.compose.runtime.snapshotFlow {
        getChannel().members
    }

    private val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    // A change of the member list only triggers a new query; its value is not used.
    private val filteredMembers: Flow<List<Member>> = combine(searchQuery, members) { searchQuery, members ->
        val filter = if (searchQuery.isEmpty()) Filters.neutral() else Filters.autocomplete("name", searchQuery)
        // Any exception from the query or from await maps to an empty list, as a Failure result
        // does below. The collector therefore never sees an error.
        val result = try {
            channelController.queryMembers(
                offset = 0,
                limit = 75,
                filter = filter,
                sort = QuerySortByField()
            ).await()
        } catch (e: Exception) {
            return@combine emptyList()
        }

        when (result) {
            is Result.Success -> {
                val members = result.value
                members
            }
            is Result.Failure -> {
                emptyList()
            }
        }
    }

    init {
        observeChannel()
    }

    private fun setChannel(channel: Channel) {
        channelState.value = channel
    }

    /**
     * Returns the mutable flow itself, so callers can also write the query directly instead of
     * calling setSearchQuery.
     */
    fun getSearchQuery(): MutableStateFlow<String> {
        return searchQuery
    }

    fun getChannel(): Channel {
        return channelState.value
    }

    fun observeChannel() {
        viewModelScope.launch {
            // flatMapLatest drops the previous state's inner combine when a new state object
            // arrives. Any change of channel data, member count or members then rebuilds a Channel
            // through toChannel, so markRead is sent on every such update.
            channelStateFlow.filterNotNull().flatMapLatest { channelController ->
                combine(channelController.channelData,
                    channelController.membersCount,
                    channelController.members) { _, _, _ ->
                    channelController.toChannel()
                }
            }.collect { channel ->
                chatClient.markRead(channel.type, channel.id)

                // Writing channelState feeds the members snapshotFlow, which in turn re-runs the
                // filtered member query.
                setChannel(channel)
            }
        }
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * Uses the cid passed in, not the one from saved state. Any Throwable from the repository is
     * reported as NETWORK_ERROR with no further detail.
     */
    fun editChannel(cid: String, editChannelRequest: EditChannelRequest) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loading(data = Unit))
        // If the request throws, an error value follows the loading value and success is never
        // reached.
        try {
            chatRepository.editChannel(cid, editChannelRequest)
        } catch (e: Throwable) {
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
            return@liveData
        }
        try {
            emit(Resource.success(data = Unit))
        } catch (e: Throwable) {}
    }

    /**
     * As a cold flow, this sends the role change again for each collector and does nothing until
     * it is collected. It always targets the saved-state cid with a single user.
     */
    fun editChannelRole(memberId: String, memberRole: ChannelRole) = flow {
        emit(Resource.loading(data = Unit))
        try {
            val editChannelRoleRequest = EditChannelRoleRequest(listOf(UsersWithRole(memberId, memberRole)))
            chatRepository.editChannelRole(cid, editChannelRoleRequest)
        } catch (e: Throwable) {
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
            return@flow
        }
        try {
            emit(Resource.success(data = Unit))
        } catch (e: Throwable) {}
    }

    fun getCurrentUser(): User? {
        return currentUser
    }

    fun getFilteredMembers(): Flow<List<Member>> {
        return filteredMembers
    }

}
