/*
 * Holds the state of a chat-channel creation screen: the active community, a name filter, the
 * chosen chat type and a map of selected members keyed by id. The community, name and type are
 * combined into a user query that drives a paged member search. Each result row is marked checked
 * when its id is in the selection, so the list redraws whenever members change without refetching.
 * createChannel sends the final request and keeps creatingState true until a non-loading result
 * arrives.
 */
package com.ixretec.ixretec.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatChannelResponse
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.repository.AccountRepository
import app.repository.ChatRepository

internal class ChannelCreationViewModel(
        private val accountRepository: AccountRepository,
        private val chatRepository: ChatRepository
) : ViewModel() {
    /**
     * Null values are dropped, so the search query and communityLiveData emit nothing until a
     * community is active.
     */
    val communityFlow: Flow<CommunityEntity> = accountRepository.activeCommunityFlow.filterNotNull()
    val nameQuery = MutableStateFlow<String?>(null)
    private val chatTypeState = MutableStateFlow(ChatType.DM)
    val chatTypeFlow: StateFlow<ChatType> = chatTypeState
    private var searchActive = false
    private val selectedMembers = mutableStateOf(emptyMap<String, ProfileListItem>())
    val communityLiveData = communityFlow.asLiveData()
    /**
     * A new query is built whenever the community, name or type changes, and identical queries are
     * skipped. A null name sends no parameters, while "ann" sends mapOf("q" to "ann").
     */
    private var listQueryFlow: Flow<ChatRepository.ChatUserQuery> = (combine(communityFlow, nameQuery, chatTypeFlow) { community, name, chatType ->
                ChatRepository.ChatUserQuery(
                        community.id,
                        chatType,
                        name?.let {
                            mapOf("q" to it)
                        },
                        "accounts.object.companies"
                )
            }).distinctUntilChanged()
    /**
     * Reads the snapshot-backed members property, so each assignment to it emits the new map here.
     */
    private val selectedMembersFlow = snapshotFlow { members }
    /**
     * flatMapLatest drops the previous search when the query changes. Caching before the combine
     * lets a change in selection re-mark the cached pages instead of running a new search.
     */
    val searchResults: Flow<PagingData<ProfileListItem>> = listQueryFlow.flatMapLatest {
        chatRepository.searchChatMembers(it, true)
    }.cachedIn(viewModelScope).combine(selectedMembersFlow) { pagingData, selectedIds ->

        return@combine pagingData.map {
            it.copy(isChecked = selectedIds.containsKey(it.id))
        }
    }.cachedIn(viewModelScope)
    val creatingState = MutableStateFlow(false)

    /**
     * Only this class can assign it, and every change replaces the whole map.
     */
    var members: Map<String, ProfileListItem>
        get() {
            return selectedMembers.value
        }
        private set(value) {
            selectedMembers.value = value
        }

    fun removeMember(member: ProfileListItem) {
        if (members.containsKey(member.id)) {
            members = members.minus(member.id)
        }
    }

    fun clearMembers() {
        members = emptyMap()
    }

    fun setNameQuery(name: String?) {
        nameQuery.value = name
    }

    fun setSearchActive(active: Boolean) {
        this.searchActive = active
    }

    fun addMember(member: ProfileListItem) {
        // Ids already selected are ignored, and the selection stops growing at 75 members.
        if (!members.containsKey(member.id) && members.size < 75) {
            members = members.plus(member.id to member)
        }
    }

    /**
     * The member ids passed in are used, not the stored selection. The request runs only once the
     * returned LiveData is observed.
     */
    fun createChannel(members: List<String>, type: ChatType, name: String?): LiveData<Resource<ChatChannelResponse>> {
        creatingState.value = true
        return flow {
            val channel = CreateChatChannel(
                    accountRepository.getActiveCommunity()!!.id,
                    type,
                    members,
                    name
            )
            emitAll(
                    chatRepository.createChatChannel(
                            channel
                    )
            )
        }.onEach {
            // Loading emissions keep the flag set, and the first success or error result clears
            // it.
            if (it.status != Resource.Status.LOADING) {
                creatingState.value = false

            }
        }.asLiveData(viewModelScope.coroutineContext)
    }

    fun setChatType(chatType: ChatType) {
        this.chatTypeState.value = chatType
    }
}
