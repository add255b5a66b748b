// Stand-in for Stream Chat's compose UI (not served): a channel's messages from the in-memory client, and the selection on them.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.Delete
import io.getstream.chat.android.ui.common.state.messages.Flag
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageFocused
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessagePosition
import io.getstream.chat.android.ui.common.state.messages.list.MessageListState
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageOptionsState
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageReactionsPickerState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Top-level messages in time order, or a thread's parent and replies while a thread is open; a run
 * of messages by one author on one day is grouped.
 */
class MessageListViewModel internal constructor(
    private val chatClient: ChatClient,
    private val cid: String,
    private val footerVisibility: MessageFooterVisibility,
) : ViewModel() {
    private val parentMessageId = MutableStateFlow<String?>(null)

    val user: StateFlow<User?> = chatClient.clientState.user

    var channel: Channel by mutableStateOf(chatClient.getOrCreateChannel(cid))
        private set

    var currentMessagesState: MessageListState by mutableStateOf(MessageListState(isLoading = true))
        private set

    var messageActions: Set<MessageAction> by mutableStateOf(emptySet())
        private set

    /** The message the list should scroll to, once. */
    internal var scrollTarget: String? by mutableStateOf(null)

    val isInThread: Boolean get() = currentMessagesState.parentMessageId != null

    init {
        viewModelScope.launch {
            // Each change to the client's channels, the user or the open thread rebuilds the whole
            // list from the in-memory channel; unlike the library's view model, nothing is loaded
            // from the server and older messages are not paged in.
            combine(chatClient.channels, user, parentMessageId) { channels, user, parentId ->
                Triple(channels[cid], user, parentId)
            }.collect { (current, user, parentId) ->
                if (current == null) return@collect
                channel = current
                val messages = current.messages.filter {
                    if (parentId == null) it.parentId == null else it.id == parentId || it.parentId == parentId
                }
                val items = buildItems(messages, user)
                val selected = currentMessagesState.selectedMessageState
                currentMessagesState = MessageListState(
                    messageItems = items,
                    parentMessageId = parentId,
                    currentUser = user,
                    selectedMessageState = selected?.takeIf { s -> messages.any { it.id == s.message.id } },
                )
            }
        }
    }

    /** Messages with a date separator before each new day, placed in their author's runs. */
    private fun buildItems(messages: List<Message>, user: User?): List<MessageListItemState> {
        val items = mutableListOf<MessageListItemState>()
        messages.forEachIndexed { index, message ->
            val previous = messages.getOrNull(index - 1)
            val next = messages.getOrNull(index + 1)
            val date = message.createdAt ?: message.createdLocallyAt
            if (date != null && (previous == null || !sameDay(previous, message))) items += DateSeparatorItemState(date)
            val joinsPrevious = previous != null && previous.user.id == message.user.id && sameDay(previous, message)
            val joinsNext = next != null && next.user.id == message.user.id && sameDay(message, next)
            val position = when {
                joinsPrevious && joinsNext -> MessagePosition.MIDDLE
                joinsPrevious -> MessagePosition.BOTTOM
                joinsNext -> MessagePosition.TOP
                else -> MessagePosition.NONE
            }
            items += MessageItemState(
                message = message,
                isMine = message.user.id == user?.id,
                currentUser = user,
                showMessageFooter = showFooter(message, next),
                groupPosition = listOf(position),
                focusState = MessageFocused.takeIf { message.id == scrollTarget },
            )
        }
        return items
    }

    private fun sameDay(a: Message, b: Message): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        val da = a.createdAt ?: a.createdLocallyAt
        val db = b.createdAt ?: b.createdLocallyAt
        return da != null && db != null && format.format(da) == format.format(db)
    }

    private fun showFooter(message: Message, next: Message?): Boolean = when (footerVisibility) {
        is MessageFooterVisibility.Always -> true
        is MessageFooterVisibility.WithTimeDifference -> {
            val time = message.createdAt?.time
            val nextTime = next?.createdAt?.time
            next == null || next.user.id != message.user.id || time == null || nextTime == null ||
                nextTime - time > footerVisibility.timeDifferenceMillis
        }
    }

    fun getMessageById(messageId: String): Message? = channel.messages.firstOrNull { it.id == messageId }

    fun selectMessage(message: Message?) {
        currentMessagesState = currentMessagesState.copy(
            selectedMessageState = message?.let { SelectedMessageOptionsState(it, channel.ownCapabilities) }
        )
    }

    fun selectExtendedReactions(message: Message?) {
        currentMessagesState = currentMessagesState.copy(
            selectedMessageState = message?.let { SelectedMessageReactionsPickerState(it, channel.ownCapabilities) }
        )
    }

    fun removeOverlay() {
        currentMessagesState = currentMessagesState.copy(selectedMessageState = null)
    }

    /** Scrolls to the message, opening its thread first when it is a reply. */
    fun scrollToMessage(messageId: String, parentMessageId: String?) {
        this.parentMessageId.value = parentMessageId
        scrollTarget = messageId
        currentMessagesState = currentMessagesState.copy(
            messageItems = currentMessagesState.messageItems.map { item ->
                if (item is MessageItemState) item.copy(focusState = MessageFocused.takeIf { item.message.id == messageId }) else item
            }
        )
    }

    /** Delete and flag wait in [messageActions] for the user's confirmation; the overlay closes. */
    fun performMessageAction(messageAction: MessageAction) {
        removeOverlay()
        // Any other action only closes the overlay here, while the library's view model also
        // carries it out, for example sending the reaction for React or opening the thread for
        // ThreadReply.
        if (messageAction is Delete || messageAction is Flag) {
            messageActions = messageActions + messageAction
        }
    }

    fun dismissMessageAction(messageAction: MessageAction) {
        messageActions = messageActions - messageAction
    }

    fun deleteMessage(message: Message, hard: Boolean = false) {
        messageActions = messageActions.filterNot { it is Delete && it.message.id == message.id }.toSet()
        // The hard argument is ignored here, while the library's view model passes it to the
        // client to choose a hard delete.
        chatClient.deleteMessage(message)
    }

    fun flagMessage(message: Message, reason: String?, customData: Map<String, String>) {
        messageActions = messageActions.filterNot { it is Flag && it.message.id == message.id }.toSet()
        // The reason and customData arguments are ignored here, while the library's view model
        // sends them with the flag.
        chatClient.flagMessage(message.id)
    }
}
