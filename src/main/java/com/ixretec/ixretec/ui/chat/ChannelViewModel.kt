/*
 * Keeps a Compose-observable snapshot of one chat channel and lets the UI rename it. The channel
 * is picked by the "cid" entry in saved state. Building the view model starts watching that
 * channel in viewModelScope, and init starts a collector that rebuilds a Channel whenever the
 * channel's data or messages change. Each rebuilt Channel is stored in channelState, which
 * getChannel reads. Until the first emission, getChannel returns an empty Channel().
 */
package com.ixretec.ixretec.ui.chat

import io.getstream.chat.android.state.extensions.watchChannelAsState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.repository.ChatRepository

class ChannelViewModel(
    private val chatRepository: ChatRepository,
    private val chatClient: io.getstream.chat.android.client.ChatClient,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The !! makes creation throw if navigation did not supply "cid".
     */
    private val channelCid: String = savedStateHandle["cid"]!!
    /**
     * The 0 is passed as the message limit to watchChannelAsState.
     */
    private val channelFlow: StateFlow<io.getstream.chat.android.client.channel.state.ChannelState?> = chatClient.watchChannelAsState(channelCid, 0, viewModelScope)

    /**
     * Because this is Compose state, composables that read getChannel() recompose when setChannel
     * replaces the value.
     */
    private val channelState = androidx.compose.runtime.mutableStateOf(Channel())

    /**
     * Property initializers run in source order, so channelFlow and channelState already exist
     * when this launch starts collecting.
     */
    init {
        observeChannel()
    }

    fun getChannel(): Channel {
        return channelState.value
    }

    private fun observeChannel() {
        viewModelScope.launch {
            // Null states are skipped, and each newer state cancels the previous combine. Either
            // inner flow emitting re-reads toChannel(); the emitted values themselves are discarded.
            channelFlow
                .filterNotNull()
                .flatMapLatest { channelState ->
                    combine(channelState.channelData, channelState.messages) { _, _ ->
                        channelState.toChannel()
                    }
                }
                .collect { channel ->
                    chatClient.markRead(channel.type, channel.id)
                    setChannel(channel)
                }
        }
    }

    private fun setChannel(channel: Channel) {
        channelState.value = channel
    }

    /**
     * Tied to the ViewModel's scope. Callers see loading, then success; on any failure an error
     * follows loading instead.
     */
    fun editChannelName(name: String) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loading(Unit))
        try {
            chatRepository.editChannel(channelCid, EditChannelRequest(name))
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            // Every caught failure is reported with the NETWORK_ERROR type and no further detail.
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
        }
    }
}
