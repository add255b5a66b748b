// Stand-in for Stream Chat's compose UI (not served): the options a selected message offers, by the user's capabilities.
package io.getstream.chat.android.compose.ui.components.messageoptions

import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.Delete
import io.getstream.chat.android.ui.common.state.messages.Edit
import io.getstream.chat.android.ui.common.state.messages.Flag
import io.getstream.chat.android.ui.common.state.messages.Reply

/** Reply, and for one's own messages edit and delete, or flag for others' messages; none for a message with no id. */
@Composable
fun defaultMessageOptionsState(
    selectedMessage: Message,
    currentUser: User?,
    isInThread: Boolean,
    ownCapabilities: Set<String>,
): List<MessageOptionItemState> {
    if (selectedMessage.id.isEmpty()) return emptyList()
    val isOwn = selectedMessage.user.id == currentUser?.id
    return listOfNotNull(
        MessageOptionItemState("Reply", Reply(selectedMessage)).takeIf { "quote-message" in ownCapabilities },
        MessageOptionItemState("Edit", Edit(selectedMessage)).takeIf { isOwn && "update-own-message" in ownCapabilities },
        MessageOptionItemState("Flag", Flag(selectedMessage)).takeIf { !isOwn && "flag-message" in ownCapabilities },
        MessageOptionItemState("Delete", Delete(selectedMessage)).takeIf { isOwn && "delete-own-message" in ownCapabilities },
    )
}
