/*
 * Models the chat connection as a closed set of states: three singleton setup phases and two
 * states that carry an account, so a when over them can be exhaustive.
 */
package com.ixretec.ixretec.ui.chat

import com.ixretec.ixretec.api.model.Account

// ── Connection State ───────────────────────────────────────────────────────────

sealed class ChatConnectionState {
    data object Initializing        : ChatConnectionState()
    data object NotEnabled          : ChatConnectionState()
    data object Connecting          : ChatConnectionState()
    data class Connected(private val account: Account)  : ChatConnectionState()
    data class Offline(val account: Account)    : ChatConnectionState()
}
