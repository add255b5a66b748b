// Stand-in for Stream Chat's compose UI (not served): whether the current user's message was sent or failed.
package io.getstream.chat.android.compose.ui.components.channels

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User

/** A check once the message is sent, a warning when it failed; nothing while pending or for others' messages. */
@Composable
fun MessageReadStatusIcon(message: Message, currentUser: User?, modifier: Modifier = Modifier) {
    if (message.user.id != currentUser?.id) return
    when (message.syncStatus) {
        SyncStatus.COMPLETED -> Icon(Icons.Default.Check, "Sent", modifier.size(16.dp), tint = ChatTheme.colors.textLowEmphasis)
        SyncStatus.FAILED_PERMANENTLY -> Icon(Icons.Default.Warning, "Failed", modifier.size(16.dp), tint = ChatTheme.colors.errorAccent)
        else -> Unit
    }
}
