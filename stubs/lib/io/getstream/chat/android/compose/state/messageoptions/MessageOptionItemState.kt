// Stand-in for Stream Chat's compose UI (not served): one entry of the selected message's menu.
package io.getstream.chat.android.compose.state.messageoptions

import io.getstream.chat.android.ui.common.state.messages.MessageAction

data class MessageOptionItemState(val title: String, val action: MessageAction)
