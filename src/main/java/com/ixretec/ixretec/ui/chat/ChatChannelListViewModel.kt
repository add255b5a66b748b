/*
 * Merges the signed-in account and the chat connection state into one state for the channel list.
 * Null accounts are skipped and repeated accounts are dropped. An account without chat enabled
 * always gives NotEnabled. Otherwise, the connection state maps to Connecting, Connected or
 * Offline, and the last two carry the account. The state stays Initializing until both sources
 * have emitted.
 */
package com.ixretec.ixretec.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.ChatConnectionManager
import io.getstream.chat.android.models.ConnectionState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.AccountRepository

class ChatChannelListViewModel(
    accountRepository: AccountRepository,
    private val chatConnectionManager: ChatConnectionManager
) : ViewModel() {

    private val accountFlow = accountRepository.accountFlow.filterNotNull().distinctUntilChanged()

    private val chatStateFlow: StateFlow<ChatConnectionState> = combine(accountFlow, chatConnectionManager.connectionState) { account, connectionState ->
        if (!account.hasChatEnabled) {
            ChatConnectionState.NotEnabled
        } else {
            when (connectionState) {
                ConnectionState.Connecting -> ChatConnectionState.Connecting
                // The account is carried here and in Offline so that a retry can reconnect with it
                // directly.
                ConnectionState.Connected -> ChatConnectionState.Connected(account)
                ConnectionState.Offline -> ChatConnectionState.Offline(account)
            }
        }
    }.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Lazily, ChatConnectionState.Initializing)

    fun getChatState(): StateFlow<ChatConnectionState> {
        return chatStateFlow
    }

    /**
     * Taking an Offline state means only that case can trigger a reconnect, using the account
     * captured when the state was built.
     */
    fun retryToConnect(state: ChatConnectionState.Offline) {
        viewModelScope.launch {
            chatConnectionManager.connect(state.account)
        }
    }
}
