// Stand-in for Stream Chat's compose UI (not served): draws one list item with the content given for its kind.
package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.components.messages.MessageBubble
import io.getstream.chat.android.compose.ui.components.messages.MessageContent
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState

/** The default message item shows the bubble and, under it, the reaction counts in [reactionSorting] order. */
@Composable
fun MessageContainer(
    messageListItemState: MessageListItemState,
    reactionSorting: ReactionSorting,
    modifier: Modifier = Modifier,
    dateSeparatorContent: @Composable (DateSeparatorItemState) -> Unit = {},
    messageItemContent: @Composable (MessageItemState) -> Unit = { item ->
        val theme = if (item.isMine) ChatTheme.ownMessageTheme else ChatTheme.otherMessageTheme
        Column(modifier.padding(horizontal = 16.dp, vertical = 2.dp)) {
            // The default item draws no avatar, timestamp or footer and takes no clicks, unlike
            // Stream's default message item.
            MessageBubble(theme.backgroundColor, theme.backgroundShapes.none, border = theme.backgroundBorder) {
                MessageContent(item.message, item.currentUser)
            }
            val counts = item.message.latestReactions.groupingBy { it.type }.eachCount().toList().sortedWith(reactionSorting)
            if (counts.isNotEmpty()) Text(counts.joinToString("  ") { "${it.first} ${it.second}" })
        }
    },
) {
    // Date separators draw nothing unless dateSeparatorContent is given, whereas Stream's
    // container shows a date by default.
    when (messageListItemState) {
        is DateSeparatorItemState -> dateSeparatorContent(messageListItemState)
        is MessageItemState -> messageItemContent(messageListItemState)
    }
}
