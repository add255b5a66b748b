/*
 * Backs a screen that picks users to add to an existing group chat channel and then submits them.
 * The channel is watched through the chat client and copied into Compose state by observeChannel,
 * then turned back into flows with snapshotFlow. The selection map gets the same treatment, so
 * every derived flow reacts when either one changes. A community id from the channel's extra data
 * is combined with the search text to drive a paged member search. Each result is marked checked
 * if it is selected or already in the channel, and submit sends the selected ids as users to add.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.state.extensions.watchChannelAsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.AccountRepository
import app.repository.ChatRepository
import app.repository.ChatRepository.ChatUserQuery
import helpers.ChannelUtils.getChatType

class AddGroupChatMemberViewModel(
    accountRepository: AccountRepository,
    private val chatRepository: ChatRepository,
    chatClient: ChatClient,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * The "cid" argument is required and is used twice: as the id watched through
     * watchChannelAsState and as the id passed to editChannel in submit.
     */
    private val communityId = savedStateHandle.get<String>("cid")!!

    private val channelController = chatClient.watchChannelAsState(
        communityId,
        30,
        viewModelScope
    )

    /**
     * Keyed by user id, so selecting the same user twice replaces the entry instead of duplicating
     * it.
     */
    private val selectedMembers = mutableStateOf(mapOf<String, ProfileListItem>())
    private val selectedMembersFlow = snapshotFlow { members }
    private val channelState = mutableStateOf(Channel())
    private val channelFlow = snapshotFlow { channel }

    /**
     * Runs after channelController and channelState above are initialized, both of which
     * observeChannel needs; the properties declared below are initialized only after this block.
     */
    init {
        observeChannel()
    }

    private val communityIdFlow = channelFlow.map {
        it.extraData["community_id"] as? String
    }.filterNotNull()
    /**
     * Switches to a new repository flow whenever the channel's community id changes, and expects
     * both the community and its name to be non-null.
     */
    val communityName =
        communityIdFlow.flatMapLatest { accountRepository.getCommunityFlow(it!!).map { it!!.name!! } }

    /**
     * Adds existing channel members to pending selections: for example, 70 members and 5 selected
     * give 75. addMember reads this value for its cap, and it stays 0 until something first
     * collects it.
     */
    val totalCount = combine(channelFlow, selectedMembersFlow) { a, b ->
        a.memberCount + b.size
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        0
    )

    /**
     * Skips channels without a string community_id, so no search starts until the watched channel
     * has loaded. A null search text sends no "q" filter.
     */
    private var listQuery =
        combine(channelFlow.filter { it.extraData["community_id"] is String }, searchQuery) { channel, query ->
            val communityId = channel.extraData["community_id"] as String
            ChatUserQuery(
                communityId = communityId,
                chatType = getChatType(this@AddGroupChatMemberViewModel.channel),
                query = query?.let { mapOf("q" to it) },
                include = "accounts.object.companies"
            )
        }.distinctUntilChanged()

    /**
     * flatMapLatest drops the previous paging flow when the query changes, and cachedIn shares
     * loaded pages across collectors within viewModelScope.
     */
    private val searchList = listQuery.flatMapLatest {
        chatRepository.searchChatMembers(it, true)
    }.cachedIn(viewModelScope)

    val searchResults = combine(searchList, selectedMembersFlow, channelFlow) { a, b, c ->
        a.map {
            // A user already in the channel comes out with isChecked true and canUnCheck false,
            // while a user who is only selected stays uncheckable.
            val isAdded = c.members.any { m -> m.user.id == it.id }
            it.copy(
                isChecked = b.containsKey(it.id) || isAdded,
                canUnCheck = !isAdded
            )
        }
    }.cachedIn(viewModelScope)

    val channel: Channel
        get() = channelState.value

    private fun observeChannel() {
        viewModelScope.launch {
            channelController
                .filterNotNull()
                .flatMapLatest {
                    // Rebuilds a Channel snapshot whenever the channel data or the member count
                    // changes, which keeps memberCount in totalCount current.
                    combine(
                        it.channelData,
                        it.membersCount
                    ) { _, _ ->
                        it.toChannel()
                    }
                }
                .collect {
                    setChannel(it)
                }
        }
    }

    private fun setChannel(channel: Channel) {
        channelState.value = channel
    }

    private fun setMembers(it: Map<String, ProfileListItem>) {
        selectedMembers.value = it
    }

    val members: Map<String, ProfileListItem>
        get() = selectedMembers.value

    fun addMember(member: ProfileListItem) {
        // Ignores users who are already selected and only adds while the total is below 76. At 75
        // one more user is added, and at 76 the call does nothing.
        if (!members.containsKey(member.id) && totalCount.value < 76) {
            setMembers(
                members + (member.id to member)
            )
        }
    }

    fun removeMember(member: ProfileListItem) {
        if (members.containsKey(member.id)) {
            setMembers(
                members - member.id
            )
        }
    }

    fun clearMembers() {
        setMembers(emptyMap())
    }

    fun setSearchQuery(name: String?) {
        searchQuery.value = name
    }

    /**
     * Emits loading, then success once editChannel returns; a thrown error ends it with an error
     * instead.
     */
    fun submit(): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loading(Unit))
        try {
            val members = members.map { it.value.id }
            val body = EditChannelRequest(
                addUsers = members
            )
            chatRepository.editChannel(communityId, body)
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            // Every thrown error is reported as a network error with no message. The selection is
            // left as it was, so submit can run again with the same users.
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
        }
    }
}
