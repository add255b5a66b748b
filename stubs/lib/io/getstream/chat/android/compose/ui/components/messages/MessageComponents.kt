// Stand-in for Stream Chat's compose UI (not served): a message's bubble, content and footers, drawn plainly.
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.utils.message.isDeleted
import io.getstream.chat.android.compose.state.imagepreview.ImagePreviewResult
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

@Composable
fun MessageBubble(
    color: Color,
    shape: Shape,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier, shape = shape, color = color, border = border, content = content)
}

/** The quoted message (tapping it calls [onQuotedMessageClick]), the attachments, then the text. */
@Composable
fun MessageContent(
    message: Message,
    currentUser: User?,
    modifier: Modifier = Modifier,
    onLongItemClick: (Message) -> Unit = {},
    onQuotedMessageClick: (Message) -> Unit = {},
    onImagePreviewResult: (ImagePreviewResult?) -> Unit = {},
) {
    // onLongItemClick and onImagePreviewResult are never called in this stub, while Stream's
    // content hands them on to the message's attachments.
    Column(modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        if (message.isDeleted()) {
            Text("Message deleted", color = ChatTheme.colors.textLowEmphasis, fontStyle = FontStyle.Italic)
            return@Column
        }
        message.replyTo?.let { quoted ->
            Text(
                "${quoted.user.name}: ${quoted.text}",
                Modifier.clickable { onQuotedMessageClick(quoted) }.padding(bottom = 4.dp),
                color = ChatTheme.colors.textLowEmphasis,
                maxLines = 2,
            )
        }
        if (message.attachments.isNotEmpty()) {
            ChatTheme.attachmentFactories.firstOrNull { it.canHandle(message.attachments) }
                ?.content?.invoke(Modifier, message.attachments)
        }
        if (message.text.isNotEmpty()) Text(message.text, color = ChatTheme.colors.textHighEmphasis)
    }
}

/** Shown under a message only the current user can see. */
@Composable
fun OwnedMessageVisibilityContent(message: Message, modifier: Modifier = Modifier) {
    // message is unused here, while Stream's footer also shows the message's time.
    Text("Only visible to you", modifier, color = ChatTheme.colors.textLowEmphasis, style = MaterialTheme.typography.caption)
}

/** How many of the message's attachments have finished uploading. */
@Composable
fun UploadingFooter(message: Message, modifier: Modifier = Modifier) {
    val done = message.attachments.count { it.uploadState is Attachment.UploadState.Success }
    Text(
        "Uploading $done/${message.attachments.size}",
        modifier,
        color = ChatTheme.colors.textLowEmphasis,
        style = MaterialTheme.typography.caption,
    )
}
