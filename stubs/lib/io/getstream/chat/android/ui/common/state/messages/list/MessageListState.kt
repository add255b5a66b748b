// Stand-in for Stream Chat's ui-common (not served): the message list, its items and the selected message.
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

data class MessageListState(
    val messageItems: List<MessageListItemState> = emptyList(),
    val isLoading: Boolean = false,
    val parentMessageId: String? = null,
    val currentUser: User? = null,
    val selectedMessageState: SelectedMessageState? = null,
)

sealed class MessageListItemState

data class MessageItemState(
    val message: Message,
    val isMine: Boolean,
    val currentUser: User?,
    val showMessageFooter: Boolean = true,
) : MessageListItemState()

sealed class SelectedMessageState {
    abstract val message: Message
    abstract val ownCapabilities: Set<String>
}

data class SelectedMessageOptionsState(
    override val message: Message,
    override val ownCapabilities: Set<String>,
) : SelectedMessageState()

data class SelectedMessageReactionsPickerState(
    override val message: Message,
    override val ownCapabilities: Set<String>,
) : SelectedMessageState()

/** When a message shows its footer (author and time). */
sealed class MessageFooterVisibility {
    object Always : MessageFooterVisibility()
    /** Only when the next message by the same author comes more than [timeDifferenceMillis] later. */
    data class WithTimeDifference(val timeDifferenceMillis: Long) : MessageFooterVisibility()
}
