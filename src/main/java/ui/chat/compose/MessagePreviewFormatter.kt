/*
 * Builds the one-line chat preview of a message as a styled AnnotatedString, replacing the
 * library's default formatter. System messages show only their trimmed text. Other messages are
 * assembled in a fixed order: the sender name, then the message text, then the attachment text.
 * Each part gets a span copying selected attributes from the single TextStyle given at
 * construction.
 */
package ui.chat.compose

import io.getstream.chat.android.client.utils.message.isSystem
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/**
 * The same textStyle serves the sender, text and attachment parts. Only the sender part also takes
 * its font weight.
 */
class MessagePreviewFormatter(
    private val context: Context,
    private val attachmentFactories: List<AttachmentFactory>,
    private val textStyle: TextStyle,
) : io.getstream.chat.android.compose.ui.util.MessagePreviewFormatter {

    private fun AnnotatedString.Builder.appendAttachments(
        attachments: List<Attachment>,
        attachmentFactories: List<AttachmentFactory>,
        attachmentTextStyle: TextStyle,
    ) {
        if (attachments.isEmpty()) {
            return
        }

        // The first factory that can handle these attachments provides their text
        val factory = attachmentFactories.firstOrNull { it.canHandle.invoke(attachments) } ?: return
        val textFormatter = factory.textFormatter ?: return

        val attachmentText = attachments
            .map { attachment -> textFormatter(attachment) }
            .filter { it.isNotEmpty() }
            .joinToString()

        // The span is computed from the builder's length before appending, so it covers exactly
        // the new attachment text.
        val start = length
        append(attachmentText)
        addStyle(
            style = SpanStyle(
                fontStyle = attachmentTextStyle.fontStyle,
                fontFamily = attachmentTextStyle.fontFamily,
            ),
            start = start,
            end = start + attachmentText.length,
        )
    }

    private fun AnnotatedString.Builder.appendMessageText(
        messageText: String,
        messageTextStyle: TextStyle,
    ) {
        if (messageText.isNotEmpty()) {
            val start = length
            // A trailing space separates the text from any attachment text. The style range stops
            // before that space.
            append("$messageText ")
            addStyle(
                style = SpanStyle(
                    fontStyle = messageTextStyle.fontStyle,
                    fontFamily = messageTextStyle.fontFamily,
                ),
                start = start,
                end = start + messageText.length,
            )
        }
    }

    /**
     * The style range starts at 0, so this must be the first thing appended to the builder.
     * formatMessagePreview calls it first.
     */
    private fun AnnotatedString.Builder.appendSenderName(
        message: Message,
        currentUser: User?,
        senderNameTextStyle: TextStyle,
    ) {
        val senderName =
            message.user.resolveSenderName(context, currentUser)

        append("$senderName: ")
        addStyle(
            style = SpanStyle(
                fontWeight = senderNameTextStyle.fontWeight,
                fontStyle = senderNameTextStyle.fontStyle,
                fontFamily = senderNameTextStyle.fontFamily,
            ),
            start = 0,
            end = senderName.length,
        )
    }

    private fun User.resolveSenderName(context: Context, currentUser: User?): String {
        return if (this.id == currentUser?.id) {
            // When the sender is the current user, a fixed string resource replaces the user's
            // name. If currentUser is null, the name is always used.
            context.getString(2132018348)
        } else {
            this.name
        }
    }
    override fun formatMessagePreview(message: Message, currentUser: User?): AnnotatedString {


        return buildAnnotatedString {
            // Surrounding whitespace is removed before the text is shown, so whitespace-only text
            // appends nothing in appendMessageText.
            val trimmedText = message.text.trim()

            // When message.isSystem() holds, only the trimmed text is shown, with no sender name or
            // attachments.
            if (message.isSystem()) {
                append(trimmedText)
            } else {
                appendSenderName(message, currentUser, textStyle)
                appendMessageText(trimmedText, textStyle)
                appendAttachments(message.attachments, attachmentFactories, textStyle)
            }
        }

    }
}
