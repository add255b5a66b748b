// Stand-in for Stream Chat's ui-common (not served): what the message composer holds.
package io.getstream.chat.android.ui.common.state.messages.composer

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageAction

data class MessageComposerState(
    val inputValue: String = "",
    val attachments: List<Attachment> = emptyList(),
    val action: MessageAction? = null,
    val validationErrors: List<ValidationError> = emptyList(),
    val mentionSuggestions: List<User> = emptyList(),
    val commandSuggestions: List<Command> = emptyList(),
    val coolDownTime: Int = 0,
    val ownCapabilities: Set<String> = emptySet(),
)

/**
 * This stub defines only two kinds of validation error, while Stream's ui-common defines more,
 * such as AttachmentSizeExceeded.
 */
sealed class ValidationError {
    data class MessageLengthExceeded(val messageLength: Int, val maxMessageLength: Int) : ValidationError()
    data class AttachmentCountExceeded(val attachmentCount: Int, val maxAttachmentCount: Int) : ValidationError()
}
