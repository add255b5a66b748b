// Stand-in for Stream Chat's compose UI (not served): composes, checks and sends messages to the in-memory client.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.Edit
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.Reply
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState
import io.getstream.chat.android.ui.common.state.messages.composer.ValidationError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** "@" followed by the start of a member's name, at the end of the input, suggests those members. */
class MessageComposerViewModel internal constructor(
    private val chatClient: ChatClient,
    private val cid: String,
) : ViewModel() {
    private val mutableState = MutableStateFlow(MessageComposerState())
    private val mentionedUsers = mutableListOf<User>()

    val messageComposerState: StateFlow<MessageComposerState> get() = mutableState

    init {
        viewModelScope.launch {
            chatClient.channels.collect { channels ->
                val capabilities = channels[cid]?.ownCapabilities ?: emptySet()
                mutableState.update { it.copy(ownCapabilities = capabilities) }
            }
        }
    }

    /**
     * Unlike the library's composer, which also sends typing events and suggests slash commands
     * from the input, this one only sets the text, the @-mention suggestions and the length and
     * attachment-count errors.
     */
    fun setMessageInput(value: String) {
        val channel = chatClient.channels.value[cid]
        val maxLength = channel?.config?.maxMessageLength ?: Int.MAX_VALUE
        val mention = MENTION.find(value)?.groupValues?.get(1)
        val suggestions = if (mention == null) emptyList() else channel?.members.orEmpty()
            .map { it.user }
            .filter { it.id != chatClient.getCurrentUser()?.id && it.name.startsWith(mention, ignoreCase = true) }
        mutableState.update { state ->
            state.copy(
                inputValue = value,
                mentionSuggestions = suggestions,
                validationErrors = validate(value.length, maxLength, state.attachments.size),
            )
        }
    }

    fun selectMention(user: User) {
        val input = mutableState.value.inputValue
        val match = MENTION.find(input) ?: return
        mentionedUsers += user
        setMessageInput(input.substring(0, match.range.first) + "@" + user.name + " ")
    }

    fun addSelectedAttachments(attachments: List<Attachment>) = updateAttachments { it + attachments }

    fun removeSelectedAttachment(attachment: Attachment) = updateAttachments { it - attachment }

    private fun updateAttachments(change: (List<Attachment>) -> List<Attachment>) {
        val maxLength = chatClient.channels.value[cid]?.config?.maxMessageLength ?: Int.MAX_VALUE
        mutableState.update { state ->
            val attachments = change(state.attachments)
            state.copy(attachments = attachments, validationErrors = validate(state.inputValue.length, maxLength, attachments.size))
        }
    }

    private fun validate(length: Int, maxLength: Int, attachmentCount: Int): List<ValidationError> = listOfNotNull(
        ValidationError.MessageLengthExceeded(length, maxLength).takeIf { length > maxLength },
        ValidationError.AttachmentCountExceeded(attachmentCount, MAX_ATTACHMENTS).takeIf { attachmentCount > MAX_ATTACHMENTS },
    )

    /** Reply and Edit become the composer's action; an edit puts the message's text in the input. */
    fun performMessageAction(messageAction: MessageAction) {
        when (messageAction) {
            is Reply -> mutableState.update { it.copy(action = messageAction) }
            is Edit -> {
                mutableState.update { it.copy(action = messageAction) }
                setMessageInput(messageAction.message.text)
            }
            else -> Unit
        }
    }

    fun dismissMessageActions() {
        if (mutableState.value.action is Edit) setMessageInput("")
        mutableState.update { it.copy(action = null) }
    }

    /** The message to send: the edited message with the new text, or a new one, quoting a replied-to message. */
    fun buildNewMessage(message: String, attachments: List<Attachment> = emptyList()): Message {
        val action = mutableState.value.action
        val text = message.trim()
        val mentions = mentionedUsers.filter { text.contains("@" + it.name) }.map { it.id }.distinct()
        return if (action is Edit) {
            action.message.copy(text = text, attachments = attachments, mentionedUsersIds = mentions)
        } else {
            Message(cid = cid, text = text, attachments = attachments, mentionedUsersIds = mentions, replyTo = (action as? Reply)?.message)
        }
    }

    /** Sends (or, while editing, updates) the message and clears the composer. */
    fun sendMessage(message: Message) {
        if (mutableState.value.validationErrors.isNotEmpty()) return
        if (mutableState.value.action is Edit) chatClient.updateMessage(message) else chatClient.sendMessage(cid, message)
        mentionedUsers.clear()
        mutableState.update { it.copy(inputValue = "", attachments = emptyList(), action = null, mentionSuggestions = emptyList()) }
    }

    private companion object {
        val MENTION = Regex("""(?:^|\s)@(\w*)$""")
        const val MAX_ATTACHMENTS = 10
    }
}
