package ui.chat.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.NameFormatter
import dd.d_2
import Fc.a_2
import gd.E_2
import gd.Q_2
import gd.v0_2
import gd.w1_2
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSortingByCount
import io.getstream.chat.android.models.SyncStatus
import lf.e_2
import lf.l_2
import lf.n_2
import lf.o_2
import lf.u_2
import Nc.h_2
import q0.g_2
import ud.F_2
import vd.c_2
import Yc.y_2

@Composable
fun MessageListContainer(
    messageListItem: o_2,
    isFirst: Boolean,
    onLongItemClick: (Message) -> Unit,
    onQuotedMessageClick: (Message) -> Unit,
    onImagePreviewResult: (h_2?) -> Unit,
) {
    // Date separators render nothing, and every message item in the list gets the same isFirst
    // value.
    F_2.T(
        messageListItem,
        ReactionSortingByCount,
        dateSeparatorContent = { },
        messageItemContent = {
            MessageListItem(
                messageItem = it,
                isFirst = isFirst,
                onLongItemClick = onLongItemClick,
                onQuotedMessageClick = onQuotedMessageClick,
                onImagePreviewResult = onImagePreviewResult,
            )
        },
    )
}

@Composable
fun MessageListItem(
    messageItem: n_2,
    isFirst: Boolean,
    onLongItemClick: (Message) -> Unit,
    onThreadClick: (Message) -> Unit = {},
    onQuotedMessageClick: (Message) -> Unit = {},
    onImagePreviewResult: (h_2?) -> Unit = {},
) {
    val message = messageItem.b()
    val focusState = messageItem.c()

    // Long press opens the message actions, a tap opens the thread when it has participants.
    val clickModifier =
        if (a_2.f(message)) {
            // When a_2.f(message) holds, the item gets no click handling at all: neither long
            // press nor tap does anything.
            Modifier
        } else {
            // With indication = null a press shows no ripple. The interaction source is remembered
            // so it survives recomposition.
            Modifier.combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = {
                    if (!ChatUtils.hasPendingUpload(message)) {
                        // Ignored while the message still has a pending upload, so the actions are
                        // never offered for it.
                        onLongItemClick(message)
                    }
                },
                onClick = {
                    if (message.threadParticipants.isNotEmpty()) {
                        onThreadClick(message)
                    }
                },
            )
        }

    val isFocused = focusState is l_2
    // Transparent unless the item is focused or pinned; both of those cases use the same highlight
    // colour.
    var backgroundColor =
        if (!isFocused && !message.pinned) Color.Transparent else c_2.a.g().j()

    // Focused or highlighted items fade their background.
    val shouldAnimateBackground = !message.pinned && focusState != null
    // Pinned messages keep a fixed background. Example: once focus moves to a non-l_2 state, the
    // target becomes Transparent and the highlight fades out over 1000 ms, instead of the 300 ms
    // used when fading in.
    if (shouldAnimateBackground) {
        backgroundColor =
            animateColorAsState(
                targetValue = backgroundColor,
                animationSpec = tween(durationMillis = if (isFocused) 300 else 1000),
            ).value
    }

    val messageAlignment = c_2.a.j().a(messageItem)

    // Every item gets the same description, whatever its content.
    val contentDesc = stringResource(id = R.string.content_description_message_item)

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor)
                .semantics {
                    contentDescription = contentDesc
                },
        contentAlignment = messageAlignment.n(),
    ) {
        // The width is capped at 300 dp. Clicks are attached to this row, not the full-width box,
        // so taps on the empty side of the row do nothing.
        Row(
            modifier =
                Modifier
                    .widthIn(max = 300.dp)
                    .then(clickModifier),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = messageAlignment.m(),
            ) {
                MessageContent(
                    messageItem = messageItem,
                    isFirst = isFirst,
                    onLongItemClick = onLongItemClick,
                    onQuotedMessageClick = onQuotedMessageClick,
                    onImagePreviewResult = onImagePreviewResult,
                )
            }
        }
    }
}

@Composable
fun MessageContent(
    messageItem: n_2,
    modifier: Modifier = Modifier,
    isFirst: Boolean,
    onLongItemClick: (Message) -> Unit = {},
    onQuotedMessageClick: (Message) -> Unit = {},
    onImagePreviewResult: (h_2?) -> Unit = {},
) {
    val message = messageItem.a()
    val positions = messageItem.i()
    val isMine = messageItem.n()
    val messageTheme = if (isMine) c_2.a.t() else c_2.a.s()
    val messageShape = getMessageBubbleShape(positions, isMine)
    // The second argument picks the own or other theme, the same choice made for the shape.
    val backgroundColor = getMessageBubbleColor(message, isMine)

    Row(verticalAlignment = Alignment.Bottom) {
        // The avatar is shown next to the last message of another user's group.
        if (!messageItem.n() &&
            (messageItem.k() || messageItem.i().contains(u_2.BOTTOM) || messageItem.i().contains(u_2.NONE)) &&
            isFirst
        ) {
            ChatUtils.UserAvatar(message.user)
        }

        Column(
            modifier =
                Modifier.then(
                    if (!messageItem.n() &&
                        (messageItem.k() || messageItem.i().contains(u_2.BOTTOM) || messageItem.i().contains(u_2.NONE)) &&
                        isFirst
                    ) {
                        // The 6 dp gap separates the bubble from the avatar drawn under the same
                        // condition above.
                        Modifier.padding(start = 6.dp, top = 4.dp)
                    } else if (!messageItem.n() &&
                        (messageItem.k() || messageItem.i().contains(u_2.BOTTOM) || messageItem.i().contains(u_2.NONE)) &&
                        isFirst
                    ) {
                        Modifier.padding(start = 44.dp, top = 4.dp)
                    } else {
                        // Without an avatar the bubble starts flush with the column.
                        Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp)
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (messageItem.n() && message.syncStatus == SyncStatus.FAILED_PERMANENTLY) {
                // A message that could not be sent gets an error icon over the bubble.
                Box {
                    // This path has no alignment modifier, theme argument or sender name, and only
                    // own messages reach it.
                    E_2.b(backgroundColor, messageShape) {
                        Q_2.t(
                            message = message,
                            currentUser = message.user,
                            onLongItemClick = onLongItemClick,
                            onQuotedMessageClick = onQuotedMessageClick,
                            onImagePreviewResult = onImagePreviewResult,
                        )
                    }
                    // The icon is decorative for accessibility and is drawn over the bubble's
                    // bottom-end corner.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_message_failed),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(24.dp)
                                .align(Alignment.BottomEnd),
                        tint = c_2.a.g().h(),
                    )
                }
            } else {
                E_2.b(
                    backgroundColor,
                    messageShape,
                    Modifier.align(if (!messageItem.n()) Alignment.Start else Alignment.End),
                    messageTheme.d(),
                ) {
                    Column(
                        modifier =
                            modifier.then(
                                if (message.replyTo != null) Modifier.padding(6.dp) else Modifier.padding(4.dp),
                            ),
                    ) {
                        // Sender name above messages of other users.
                        if (!messageItem.n() && !a_2.f(message) && isFirst) {
                            Text(
                                text = NameFormatter.formatName(messageItem.a().user.name).toString(),
                                modifier =
                                    g_2.b(Modifier)
                                        .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                                color = ChatUtils.userNameColor(messageItem.a().user.name),
                                style = p5.o_2.a.d().a(),
                            )
                        }
                        Q_2.t(
                            message = message,
                            currentUser = message.user,
                            onLongItemClick = onLongItemClick,
                            onQuotedMessageClick = onQuotedMessageClick,
                            onImagePreviewResult = onImagePreviewResult,
                        )
                    }
                }
            }

            // The footer is drawn under both the failed and the normal bubble.
            MessageFooter(messageItem = messageItem)
        }
    }
}

@Composable
private fun getMessageBubbleShape(
    positions: List<u_2>,
    isMine: Boolean,
): Shape {
    val colors = if (isMine) c_2.a.t() else c_2.a.s()
    val shapes = colors.f()
    return when {
        // Order matters when several positions are present: TOP wins over MIDDLE, which wins over
        // BOTTOM. An empty list or one holding only NONE gets shapes.c().
        positions.contains(u_2.TOP) -> shapes.d()
        positions.contains(u_2.MIDDLE) -> shapes.b()
        positions.contains(u_2.BOTTOM) -> shapes.a()
        else -> shapes.c()
    }
}

@Composable
private fun getMessageBubbleColor(
    message: Message,
    isFirst: Boolean,
): Color {
    val colors = if (isFirst) c_2.a.t() else c_2.a.s()
    return when {
        // a_2.l is checked first, so it decides the colour even when a_2.f also holds.
        a_2.l(message) -> c_2.a.g().i()
        a_2.f(message) -> colors.h()
        else -> colors.e()
    }
}

@Composable
fun ColumnScope.MessageFooter(messageItem: n_2) {
    val message = messageItem.a()

    // A pending upload takes precedence over every other footer, ephemeral or not.
    if (ChatUtils.hasPendingUpload(message)) {
        w1_2.b(
            message = message,
            modifier = Modifier.align(Alignment.End),
        )
    } else if (a_2.f(message) && messageItem.g() == e_2.VISIBLE_FOR_CURRENT_USER) {
        v0_2.b(
            message = message,
        )
    } else {
        // Own messages align their footer to the end, under the right-aligned bubble.
        if (messageItem.n()) {
            MessageFooterContent(
                modifier = Modifier.align(Alignment.End),
                messageItem = messageItem,
            )
        } else {
            MessageFooterContent(
                messageItem = messageItem,
            )
        }
    }
}

/**
 * Displays the footer below the last message of a group: the message time and, for messages
 * sent by the current user, the read state icon.
 *
 * @param messageItem The message item whose footer is shown.
 * @param modifier Modifier applied to the footer row and the read state icon.
 **/
@Composable
fun MessageFooterContent(
    messageItem: n_2,
    modifier: Modifier = Modifier,
) {
    val message = messageItem.a()
    // The server time is preferred over the local one. If both are null, no time is drawn, but own
    // messages still get the read state.
    val messageInstant = message.createdAt ?: message.createdLocallyAt

    if (!messageItem.k()) return

    val baseMargin = 4.dp
    Row(
        modifier = modifier.padding(vertical = baseMargin),
    ) {
        if (!messageItem.n()) {
            // Other users' messages only show the time.
            if (messageInstant != null) {
                y_2.b(
                    messageDate = messageInstant,
                    dateFormatType = Lc.a_2.TIME,
                )
            }
        } else {
            // Own messages show the time and the read state.
            if (messageInstant != null) {
                y_2.b(
                    messageDate = messageInstant,
                    dateFormatType = Lc.a_2.TIME,
                )
            }

            // The 4 dp start gap separates the read state from the time before it.
            d_2.d(
                modifier =
                    modifier
                        .padding(start = baseMargin, top = 0.dp, end = 0.dp, bottom = 0.dp),
                message = messageItem.a(),
                sender = messageItem.m(),
            )
        }
    }
}
