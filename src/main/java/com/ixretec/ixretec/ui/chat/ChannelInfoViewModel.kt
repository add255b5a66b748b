/*
 * Holds the state for a channel info screen, keyed by the "cid" saved-state argument. It watches
 * that channel through the chat client and keeps the latest rebuilt Channel in Compose state. It
 * also exposes the active community's service of one type as LiveData. Member removal and role
 * edits go through the chat repository, and each reports loading followed by success or error as
 * Resource values.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.ChatRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.UsersWithRole
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import io.getstream.chat.android.state.extensions.watchChannelAsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ChannelInfoViewModel(
    accountRepository: AccountRepository,
    private val serviceRepo: ServicesRepository,
    private val chatRepository: ChatRepository,
    chatClient: ChatClient,
    savedStateHandle: SavedStateHandle) :
    ViewModel() {

    private val communityFlow = accountRepository.activeCommunityFlow.filterNotNull()

    /**
     * The cid argument must be present; otherwise !! throws during construction, before the fields
     * that use it.
     */
    private val cid = savedStateHandle.get<String>("cid")!!

    /**
     * The 0 is the message limit, so watching the channel fetches its state without loading
     * messages.
     */
    private val channelStateFlow = chatClient.watchChannelAsState(cid, 0, viewModelScope)
    /**
     * Until the first emission, channel returns an empty Channel(), so readers must handle a blank
     * channel.
     */
    private val channelState = mutableStateOf(Channel())
    val currentUser: User? = chatClient.getCurrentUser()

    val channel: Channel get() = channelState.value
    private val serviceResourceLiveData: LiveData<Resource<Service>> =
        communityFlow.asLiveData(viewModelScope.coroutineContext).switchMap {
            serviceRepo.getServiceOfType(it.id, IxretecService.QUADERO, false)
        }
    val serviceLiveData: LiveData<Service?> = serviceResourceLiveData.map { it.data }

    init {
        // Starts collecting at construction, so channel updates flow for the whole life of the
        // view model.
        observeChannel()
    }

    private fun observeChannel() {
        // Listen for channel updates
        viewModelScope.launch {
            // flatMapLatest cancels the combine for an older state object when a new one arrives.
            // combine emits only after all three flows have produced a value.
            channelStateFlow.filterNotNull().flatMapLatest { channelState ->
                // Rebuild the channel whenever its data, member count or members change
                combine(
                    channelState.channelData,
                    channelState.membersCount,
                    channelState.members
                ) { _, _, _ -> channelState.toChannel() }
            }.collect { channel ->
                channelState.value = channel
            }
        }
    }

    /**
     * The returned LiveData is cold: the edit runs when it gains an active observer, emitting
     * loading and then success or error.
     */
    fun removeMember(userId: String) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loading(Unit))
        try {
            // Sends the user id as the single entry of the list in the request's third argument.
            chatRepository.editChannel(cid, EditChannelRequest(null, null, listOf(userId)))
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            // Every failure is reported as NETWORK_ERROR with no detail, and the caught exception
            // is discarded.
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
        }
    }

    /**
     * Edit a channel member role
     */
    fun editChannelRole(memberId: String, memberRole: ChannelRole): Flow<Resource<Unit>> = flow {
        // The Flow is cold, so each collection sends a new role-change request.
        emit(Resource.loading(Unit))
        try {
            val channelId = cid
            // Wraps a single member and role pair in the list the request expects.
            val req = EditChannelRoleRequest(listOf(UsersWithRole(memberId, memberRole)))
            chatRepository.editChannelRole(channelId, req)
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
        }
    }

}
