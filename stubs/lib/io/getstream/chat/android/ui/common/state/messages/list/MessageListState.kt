// Stand-in for Stream Chat's ui-common (not served): the message list, its items and the selected message.
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.util.Date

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
    val groupPosition: List<MessagePosition> = listOf(MessagePosition.NONE),
    val focusState: MessageFocusState? = null,
    val deletedMessageVisibility: DeletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE,
) : MessageListItemState()

/** Starts the messages of a new day. */
data class DateSeparatorItemState(val date: Date) : MessageListItemState()

/** Where a message stands in a run of messages by one author. */
enum class MessagePosition { TOP, MIDDLE, BOTTOM, NONE }

sealed class MessageFocusState

/** The message the list scrolled to. */
object MessageFocused : MessageFocusState()

enum class DeletedMessageVisibility { ALWAYS_VISIBLE, VISIBLE_FOR_CURRENT_USER, ALWAYS_HIDDEN }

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
