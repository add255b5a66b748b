// Stand-in for Stream Chat's compose UI (not served): how own and others' messages are drawn and aligned.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

/** Bubble shapes by the message's place in its author's run. */
data class MessageBackgroundShapes(val top: Shape, val middle: Shape, val bottom: Shape, val none: Shape)

data class MessageTheme(
    val backgroundColor: Color,
    val deletedBackgroundColor: Color,
    val backgroundBorder: BorderStroke?,
    val backgroundShapes: MessageBackgroundShapes,
) {
    companion object {
        /** Own messages have their sharp corner at the bottom end, others' at the bottom start. */
        fun defaultTheme(own: Boolean, colors: StreamColors): MessageTheme {
            val round = RoundedCornerShape(16.dp)
            val tail = if (own) RoundedCornerShape(16.dp, 16.dp, 0.dp, 16.dp) else RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp)
            return MessageTheme(
                backgroundColor = if (own) colors.ownMessagesBackground else colors.otherMessagesBackground,
                deletedBackgroundColor = colors.disabled,
                backgroundBorder = if (own) null else BorderStroke(1.dp, colors.disabled),
                backgroundShapes = MessageBackgroundShapes(top = round, middle = round, bottom = tail, none = tail),
            )
        }
    }
}

/** Where a message and its content sit in the list: own messages at the end, others' at the start. */
data class MessageAlignment(val itemAlignment: Alignment, val contentAlignment: Alignment.Horizontal)

fun interface MessageAlignmentProvider {
    fun provideMessageAlignment(messageItem: MessageItemState): MessageAlignment

    companion object {
        fun defaultMessageAlignmentProvider() = MessageAlignmentProvider { item ->
            if (item.isMine) MessageAlignment(Alignment.CenterEnd, Alignment.End)
            else MessageAlignment(Alignment.CenterStart, Alignment.Start)
        }
    }
}
