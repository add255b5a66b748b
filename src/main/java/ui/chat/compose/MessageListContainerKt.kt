/*
 * Renders one entry of a chat message list with Stream's Compose components. MessageListContainer
 * hands the list item to Stream's MessageContainer. That container calls MessageListItem for
 * message entries and draws nothing for date separators. MessageListItem adds click handling and a
 * focus or pin highlight, then MessageContent draws the avatar, the bubble with sender name and
 * content, and MessageFooter. Bubble shape and colour come from the own or other message theme,
 * chosen by isMine, and isFirst plus the callbacks are passed unchanged down this chain.
 */
package ui.chat.compose

import io.getstream.chat.android.client.utils.message.isDeleted
import io.getstream.chat.android.client.utils.message.isGiphyEphemeral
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
import app.ixretec.compose.IxretecTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSortingByCount
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.ui.common.state.messages.list.DeletedMessageVisibility
import io.getstream.chat.android.ui.common.state.messages.list.MessageFocused
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessagePosition
import io.getstream.chat.android.compose.state.imagepreview.ImagePreviewResult
import androidx.compose.ui.draw.clipToBounds
import io.getstream.chat.android.compose.ui.theme.ChatTheme

@Composable
fun MessageListContainer(
    messageListItem: MessageListItemState,
    isFirst: Boolean,
    onLongItemClick: (Message) -> Unit,
    onQuotedMessageClick: (Message) -> Unit,
    onImagePreviewResult: (ImagePreviewResult?) -> Unit,
) {
    // The empty dateSeparatorContent lambda makes date separator items draw nothing. Only
    // messageItemContent is overridden, and it passes no onThreadClick, so MessageListItem keeps
    // its empty default and taps on threaded messages do nothing from this entry point.
    io.getstream.chat.android.compose.ui.messages.list.MessageContainer(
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
    messageItem: MessageItemState,
    isFirst: Boolean,
    onLongItemClick: (Message) -> Unit,
    onThreadClick: (Message) -> Unit = {},
    onQuotedMessageClick: (Message) -> Unit = {},
    onImagePreviewResult: (ImagePreviewResult?) -> Unit = {},
) {
    val message = messageItem.message
    val focusState = messageItem.focusState

    // Long press opens the message actions, a tap opens the thread when it has participants.
    val clickModifier =
        if (message.isDeleted()) {
            // When message.isDeleted() holds, the item gets no click handling at all: neither long
            // press nor tap does anything.
            Modifier
        } else {
            // indication = null means no ripple or pressed feedback is drawn. remember keeps the
            // same interaction source across recompositions.
            Modifier.combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = {
                    if (!message.hasPendingAttachment()) {
                        // Long press is ignored while hasPendingAttachment() holds, the same check
                        // that makes MessageFooter show the uploading footer instead of the time.
                        onLongItemClick(message)
                    }
                },
                onClick = {
                    if (message.threadParticipants.isNotEmpty()) {
                        // A tap on a message whose threadParticipants list is empty does nothing.
                        onThreadClick(message)
                    }
                },
            )
        }

    // Only a MessageFocused state counts as focused. Any other non-null focus state leaves
    // isFocused false but still enables the animation below, which is how the highlight fades back
    // out.
    val isFocused = focusState is MessageFocused
    // Declared var so the animated value can replace it. The highlight colour applies when the
    // item is focused or pinned; otherwise the background is Transparent.
    var backgroundColor =
        if (!isFocused && !message.pinned) Color.Transparent else ChatTheme.colors.highlight

    // Focused or highlighted items fade their background.
    val shouldAnimateBackground = !message.pinned && focusState != null
    // Pinned messages keep a fixed background. Example: once focus moves to a non-MessageFocused state, the
    // target becomes Transparent and the highlight fades out over 1000 ms, instead of the 300 ms
    // used when fading in.
    if (shouldAnimateBackground) {
        // When focusState is null and the message is not pinned, this branch is skipped, so the
        // colour switches to Transparent with no fade.
        backgroundColor =
            animateColorAsState(
                targetValue = backgroundColor,
                animationSpec = tween(durationMillis = if (isFocused) 300 else 1000),
            ).value
    }

    // itemAlignment places the bubble row across the full-width Box, while contentAlignment aligns
    // the children inside the Column.
    val messageAlignment = ChatTheme.messageAlignmentProvider.provideMessageAlignment(messageItem)

    // Read here, outside the semantics block, because that block is not a composable scope and
    // cannot call stringResource.
    val contentDesc = stringResource(id = R.string.content_description_message_item)

    // The Box fills the width so the highlight spans the whole list row, while the bubble row
    // below is capped at 300 dp.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor)
                .semantics {
                    contentDescription = contentDesc
                },
        contentAlignment = messageAlignment.itemAlignment,
    ) {
        Row(
            modifier =
                Modifier
                    .widthIn(max = 300.dp)
                    .then(clickModifier),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = messageAlignment.contentAlignment,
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
    messageItem: MessageItemState,
    modifier: Modifier = Modifier,
    isFirst: Boolean,
    onLongItemClick: (Message) -> Unit = {},
    onQuotedMessageClick: (Message) -> Unit = {},
    onImagePreviewResult: (ImagePreviewResult?) -> Unit = {},
) {
    val message = messageItem.message
    val positions = messageItem.groupPosition
    val isMine = messageItem.isMine
    val messageTheme = if (isMine) ChatTheme.ownMessageTheme else ChatTheme.otherMessageTheme
    val messageShape = getMessageBubbleShape(positions, isMine)
    // getMessageBubbleColor's second parameter selects own or other theme, and isMine is what is
    // passed for it.
    val backgroundColor = getMessageBubbleColor(message, isMine)

    // Bottom alignment puts the avatar level with the bottom edge of the bubble column.
    Row(verticalAlignment = Alignment.Bottom) {
        // The avatar is shown next to the last message of another user's group.
        if (!messageItem.isMine &&
            (messageItem.showMessageFooter || messageItem.groupPosition.contains(MessagePosition.BOTTOM) || messageItem.groupPosition.contains(MessagePosition.NONE)) &&
            isFirst
        ) {
            // The avatar needs all three conditions. For example, another user's MIDDLE message
            // with no footer gets no avatar, and the column below gives it 44 dp start padding
            // instead.
            Thumbnail(message.user)
        }

        // This condition repeats the avatar condition above, so the two must change together.
        // Otherwise a bubble would get 6 dp padding with no avatar, or an avatar with 44 dp
        // padding.
        Column(
            modifier =
                Modifier.then(
                    if (!messageItem.isMine &&
                        (messageItem.showMessageFooter || messageItem.groupPosition.contains(MessagePosition.BOTTOM) || messageItem.groupPosition.contains(MessagePosition.NONE)) &&
                        isFirst
                    ) {
                        Modifier.padding(start = 6.dp, top = 4.dp)
                    } else if (!messageItem.isMine) {
                        Modifier.padding(start = 44.dp, top = 4.dp)
                    } else {
                        Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp)
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This branch draws a plain bubble. It has no border, no alignment modifier, no sender
            // name and no padded inner column, unlike the else branch.
            if (messageItem.isMine && message.syncStatus == SyncStatus.FAILED_PERMANENTLY) {
                // A message that could not be sent gets an error icon over the bubble.
                Box {
                    io.getstream.chat.android.compose.ui.components.messages.MessageBubble(backgroundColor, messageShape) {
                        io.getstream.chat.android.compose.ui.components.messages.MessageContent(
                            message = message,
                            currentUser = message.user,
                            onLongItemClick = onLongItemClick,
                            onQuotedMessageClick = onQuotedMessageClick,
                            onImagePreviewResult = onImagePreviewResult,
                        )
                    }
                    // Placed at BottomEnd of the Box, the icon overlaps the bubble's bottom
                    // corner. Its null contentDescription keeps it out of accessibility
                    // announcements.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_message_failed),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(24.dp)
                                .align(Alignment.BottomEnd),
                        tint = ChatTheme.colors.errorAccent,
                    )
                }
            } else {
                io.getstream.chat.android.compose.ui.components.messages.MessageBubble(
                    backgroundColor,
                    messageShape,
                    Modifier.align(if (!messageItem.isMine) Alignment.Start else Alignment.End),
                    messageTheme.backgroundBorder,
                ) {
                    Column(
                        modifier =
                            modifier.then(
                                if (message.replyTo != null) Modifier.padding(6.dp) else Modifier.padding(4.dp),
                            ),
                    ) {
                        // Sender name above messages of other users.
                        if (!messageItem.isMine && !message.isDeleted() && isFirst) {
                            // Shown only on isFirst items from other users that are not deleted.
                            // The displayed text goes through NameFormatter, but the colour is
                            // computed from the raw user name.
                            Text(
                                text = NameFormatter.formatName(messageItem.message.user.name).toString(),
                                modifier =
                                    Modifier.clipToBounds()
                                        .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                                color = getColorForString(messageItem.message.user.name),
                                style = IxretecTheme.typography.textStyle,
                            )
                        }
                        io.getstream.chat.android.compose.ui.components.messages.MessageContent(
                            message = message,
                            currentUser = messageItem.currentUser,
                            onLongItemClick = onLongItemClick,
                            onQuotedMessageClick = onQuotedMessageClick,
                            onImagePreviewResult = onImagePreviewResult,
                        )
                    }
                }
            }

            // The footer is drawn in both branches, including failed sends. It sits in this Column
            // so MessageFooter's ColumnScope receiver is available.
            MessageFooter(messageItem = messageItem)
        }
    }
}

@Composable
private fun getMessageBubbleShape(
    positions: List<MessagePosition>,
    isMine: Boolean,
): Shape {
    val colors = if (isMine) ChatTheme.ownMessageTheme else ChatTheme.otherMessageTheme
    val shapes = colors.backgroundShapes
    return when {
        // Order matters when several positions are present: TOP wins over MIDDLE, which wins over
        // BOTTOM. An empty list or one holding only NONE gets shapes.none.
        positions.contains(MessagePosition.TOP) -> shapes.top
        positions.contains(MessagePosition.MIDDLE) -> shapes.middle
        positions.contains(MessagePosition.BOTTOM) -> shapes.bottom
        else -> shapes.none
    }
}

@Composable
private fun getMessageBubbleColor(
    message: Message,
    isFirst: Boolean,
): Color {
    // Only the theme comes from the second argument; the giphy colour is the same for both sides.
    val colors = if (isFirst) ChatTheme.ownMessageTheme else ChatTheme.otherMessageTheme
    return when {
        // isGiphyEphemeral is checked first, so it decides the colour even when isDeleted also holds.
        message.isGiphyEphemeral() -> ChatTheme.colors.giphyMessageBackground
        message.isDeleted() -> colors.deletedBackgroundColor
        else -> colors.backgroundColor
    }
}

@Composable
fun ColumnScope.MessageFooter(messageItem: MessageItemState) {
    val message = messageItem.message

    // The pending-attachment check comes first, so a message with a pending attachment never shows
    // its time or read status, even if deleted.
    if (message.hasPendingAttachment()) {
        io.getstream.chat.android.compose.ui.components.messages.UploadingFooter(
            message = message,
            modifier = Modifier.align(Alignment.End),
        )
    } else if (message.isDeleted() && messageItem.deletedMessageVisibility == DeletedMessageVisibility.VISIBLE_FOR_CURRENT_USER) {
        // A deleted message shows this notice only when the visibility is
        // VISIBLE_FOR_CURRENT_USER. With any other visibility it falls through to the normal
        // footer.
        io.getstream.chat.android.compose.ui.components.messages.OwnedMessageVisibilityContent(
            message = message,
        )
    } else {
        // Own footers are pushed to the End, and others keep the Column's Start alignment.
        if (messageItem.isMine) {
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
    messageItem: MessageItemState,
    modifier: Modifier = Modifier,
) {
    val message = messageItem.message
    // When createdAt is null the local creation time is used. If both are null, no Timestamp is
    // drawn, but own messages still show the read status icon.
    val messageInstant = message.createdAt ?: message.createdLocallyAt

    // Returns before any layout, so nothing is drawn when showMessageFooter is false. The same
    // flag also decides the avatar in MessageContent.
    if (!messageItem.showMessageFooter) return

    val baseMargin = 4.dp
    Row(
        modifier = modifier.padding(vertical = baseMargin),
    ) {
        if (!messageItem.isMine) {
            // Other users' messages only show the time.
            if (messageInstant != null) {
                io.getstream.chat.android.compose.ui.components.Timestamp(
                    messageDate = messageInstant,
                    dateFormatType = io.getstream.chat.android.compose.state.DateFormatType.TIME,
                )
            }
        } else {
            // Own messages show the time and the read state.
            if (messageInstant != null) {
                io.getstream.chat.android.compose.ui.components.Timestamp(
                    messageDate = messageInstant,
                    dateFormatType = io.getstream.chat.android.compose.state.DateFormatType.TIME,
                )
            }

            // The 4 dp start padding separates the read status icon from the timestamp; when no
            // timestamp is drawn, the gap remains at the row start.
            io.getstream.chat.android.compose.ui.components.channels.MessageReadStatusIcon(
                modifier =
                    modifier
                        .padding(start = baseMargin, top = 0.dp, end = 0.dp, bottom = 0.dp),
                message = messageItem.message,
                currentUser = messageItem.currentUser,
            )
        }
    }
}
