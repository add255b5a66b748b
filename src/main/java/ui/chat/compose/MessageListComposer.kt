/*
 * Composables that build a chat message composer from a `MessageComposerState`: a text input with
 * a placeholder label, a header for the current message action and attachment previews, a leading
 * attachments button, a trailing send button or cooldown indicator, and a row for mention
 * suggestions. Each part reads the state and reports user intent through callbacks, so the caller
 * owns all data and must feed updated state back in. The capability strings "send-message" and
 * "upload-file" decide what is shown or enabled throughout. `InputFieldComposer` sits under
 * `MessageInputComposer`, taking the text from the caller while keeping cursor and selection in
 * its own remembered state. Attachment previews come from the first entry in
 * `ChatTheme.attachmentFactories` whose `canHandle` accepts the list.
 */
package ui.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.components.composer.CoolDownIndicator
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.util.mirrorRtl
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.Edit
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.Reply
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState
import io.getstream.chat.android.ui.common.state.messages.composer.ValidationError
import app.ixretec.compose.IxretecTheme

/**
 * Declared on `RowScope` so `weight(1f)` can give the field whatever width the sibling buttons
 * leave. The field grows to at most 8 lines, and its label defaults to `ComposerLabel` fed with
 * the state's capabilities.
 */
@Composable
public fun RowScope.MessageInputComposer(
    messageComposerState: MessageComposerState,
    onValueChange: (String) -> Unit,
    label: @Composable (MessageComposerState) -> Unit = {
        ComposerLabel(ownCapabilities = messageComposerState.ownCapabilities)
    },
) {
    val value = messageComposerState.inputValue
    // The match is on the exact string; without it the field is disabled and the default label
    // shows its other text, so the user sees why they cannot type.
    val canSendMessage = messageComposerState.ownCapabilities.contains("send-message")

    InputFieldComposer(
        value = value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .weight(1f),
        onValueChange = onValueChange,
        enabled = canSendMessage,
        maxLines = 8,
        decorationBox = { innerTextField ->
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The `Box` stacks its children in the same space, so the label, drawn after
                    // `innerTextField`, sits over the empty field; once a character is typed it
                    // disappears.
                    Box(modifier = Modifier.weight(1f)) {
                        innerTextField()

                        // The label acts as a placeholder while the input is empty.
                        if (value.isEmpty()) {
                            label(messageComposerState)
                        }
                    }
                }
            }
        },
    )
}

/**
 * Draws nothing when there is no action and no attachment. A `Reply` shows the quoted message; any
 * other non-null action, such as `Edit`, shows a compact bar with an icon, a caption and a close
 * button. Pending attachments are previewed below unless the action is `Edit`, and a divider
 * closes the header whenever anything is shown.
 */
@Composable
public fun MessageComposerHeaderContent(
    messageComposerState: MessageComposerState,
    showCancel: Boolean,
    onCancelAction: () -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit,
) {
    val messageAction = messageComposerState.action
    val attachments = messageComposerState.attachments

    if (messageAction != null || attachments.isNotEmpty()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (messageAction is Reply) {
                QuotedReplyHeader(
                    messageAction = messageAction,
                    showCancel = showCancel,
                    onCancelAction = onCancelAction,
                    onAttachmentRemoved = onAttachmentRemoved,
                )
            } else if (messageAction != null) {
                // Medium content alpha dims the icon, caption and close icon together, setting the
                // bar apart from the input text.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(2131231394),
                            contentDescription = null,
                        )
                        Text(
                            text = stringResource(2132017483),
                            style = MaterialTheme.typography.caption,
                        )
                        IconButton(onClick = onCancelAction) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }

            // Under `Edit` the previews are skipped: a state with an edit action and two
            // attachments renders only the action bar and the divider.
            if (messageComposerState.attachments.isNotEmpty() && messageAction !is Edit) {
                Box(modifier = Modifier.padding(16.dp)) {
                    // The order of `attachmentFactories` decides which preview wins, since
                    // `firstOrNull` stops at the first match; if none can handle the list, nothing
                    // is invoked and the padded `Box` stays empty.
                    val previewContent = ChatTheme.attachmentFactories
                        .firstOrNull { it.canHandle(messageComposerState.attachments) }
                        ?.previewContent

                    previewContent?.invoke(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        messageComposerState.attachments,
                        onAttachmentRemoved,
                    )
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = colorResource(2131100344),
                thickness = 1.dp,
            )
        }
    }
}

/**
 * The outer row splits width 2.5 to 0.3 by weight, so the quote takes about 89% and the close
 * button about 11%. The close button is always drawn; `showCancel` only chooses the side bar
 * color.
 */
@Composable
public fun QuotedReplyHeader(
    messageAction: MessageAction,
    showCancel: Boolean,
    onCancelAction: () -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.surface),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // `IntrinsicSize.Max` sizes this row to its tallest child, so the side bar's
        // `fillMaxHeight` stretches to the text column instead of to the incoming maximum height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .weight(2.5f),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Side bar; when showCancel is set it takes the quoted user's color.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .then(
                        if (showCancel) {
                            // The color comes from `getColorForString` applied to the quoted
                            // user's name.
                            Modifier.background(getColorForString(messageAction.message.user.name))
                        } else {
                            Modifier.background(MaterialTheme.colors.primary)
                        },
                    ),
            )

            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The quoted user's name is substituted into the localized resource text through
                // `String.format`.
                Text(
                    text = String.format(stringResource(2132017372), messageAction.message.user.name),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body1,
                )

                // Previews of the quoted message's attachments are held to a fixed 200 by 100 dp
                // box, whatever the factory would draw on its own.
                if (messageAction.message.attachments.isNotEmpty() && messageAction !is Edit) {
                    val previewContent = ChatTheme.attachmentFactories
                        .firstOrNull { it.canHandle(messageAction.message.attachments) }
                        ?.previewContent

                    previewContent?.invoke(
                        Modifier
                            .padding(top = 16.dp)
                            .size(width = 200.dp, height = 100.dp),
                        messageAction.message.attachments,
                        onAttachmentRemoved,
                    )
                }

                // Empty text is skipped so an attachment-only message shows just the name line and
                // the preview; longer text is cut to one ellipsized line.
                if (messageAction.message.text.isNotEmpty()) {
                    Text(
                        text = messageAction.message.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .weight(0.3f, fill = true)
                .align(Alignment.CenterVertically),
        ) {
            IconButton(onClick = onCancelAction) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * The caller owns the text, while cursor, selection and composition live in a remembered
 * `TextFieldValue`. On each recomposition the caller's `value` replaces the stored text, and the
 * caller hears only real text changes, not cursor moves.
 */
@Composable
public fun InputFieldComposer(
    value: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    innerPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    keyboardOptions: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    // `remember` has no key, so `value` seeds this only on first composition; later values arrive
    // through the `copy` below.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }

    // Keeps the cursor at the end when the text is changed from outside.
    val selection = if (textFieldValueState.isTextFullySelected()) {
        // When `isTextFullySelected()` reports true the selection collapses to a cursor at the
        // end, so a value of "hello" gives `TextRange(5)`.
        TextRange(value.length)
    } else {
        textFieldValueState.selection
    }

    // Overriding the text with `value` makes outside changes, such as clearing the input after
    // sending, appear even though the remembered state still holds the old text.
    val textFieldValue = textFieldValueState.copy(
        text = value,
        selection = selection,
    )

    val description = stringResource(2132018340)
    val colors = TextFieldDefaults.textFieldColors()

    // `singleLine` follows `maxLines == 1`; with the default `Int.MAX_VALUE` the field stays
    // multiline.
    BasicTextField(
        value = textFieldValue,
        modifier = modifier
            .fillMaxWidth()
            .padding(innerPadding)
            .semantics { contentDescription = description },
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        cursorBrush = SolidColor(colors.textColor(enabled = false).value),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        textStyle = MaterialTheme.typography.body2,
        onValueChange = { inputValue ->
            textFieldValueState = inputValue
            if (value != inputValue.text) {
                // The local state is updated first so selection changes stick; the callback fires
                // only when the text differs from the caller's current `value`, which avoids
                // echoing cursor-only edits.
                onValueChange(inputValue.text)
            }
        },
        decorationBox = { innerTextField -> decorationBox(innerTextField) },
    )
}

/**
 * The attachments button needs both "send-message" and "upload-file". It is disabled while the
 * input starts with "/" or any command or mention suggestion is open, so typing "/giphy" greys it
 * out. Without "send-message" a 12 dp spacer keeps the gap; with only "send-message" the row is
 * empty.
 */
@Composable
public fun ComposerIntegration(
    messageInputState: MessageComposerState,
    onAttachmentsClick: () -> Unit,
    ownCapabilities: Set<String>,
) {
    val hasCommandInput = messageInputState.inputValue.startsWith("/")
    val noCommandSuggestions = messageInputState.commandSuggestions.isEmpty()
    val noMentionSuggestions = messageInputState.mentionSuggestions.isEmpty()
    // The same flag sets the icon tint below, so the enabled state and the color cannot disagree.
    val isAttachmentsButtonEnabled = !hasCommandInput && noCommandSuggestions && noMentionSuggestions

    val canSendMessage = ownCapabilities.contains("send-message")
    val canUploadFile = ownCapabilities.contains("upload-file")

    if (canSendMessage) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (canUploadFile) {
                IconButton(
                    onClick = onAttachmentsClick,
                    modifier = Modifier.padding(4.dp),
                    enabled = isAttachmentsButtonEnabled,
                    content = {
                        Icon(
                            painter = painterResource(2131231390),
                            contentDescription = stringResource(2132018333),
                            tint = if (isAttachmentsButtonEnabled) {
                                ChatTheme.colors.textLowEmphasis
                            } else {
                                ChatTheme.colors.disabled
                            },
                        )
                    },
                )
            }
        }
    } else {
        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * While a cooldown is running and the user is not editing, a `CoolDownIndicator` replaces the send
 * button; edit mode skips the cooldown. Input is valid with non-blank text or at least one
 * attachment and no validation errors: "   " alone is invalid, "" with one attachment is valid.
 */
@Composable
public fun TrailingInputContent(
    value: String,
    cooldownTimeLeft: Int,
    attachments: List<Attachment>,
    validationErrors: List<ValidationError>,
    ownCapabilities: Set<String>,
    isInEditMode: Boolean,
    onSendMessage: (String, List<Attachment>) -> Unit,
) {
    val isSendButtonEnabled = ownCapabilities.contains("send-message")
    // The `onClick` guard reads the same flag, so a click is dropped for invalid input even apart
    // from the `enabled` check.
    val isInputValid by lazy {
        (value.isNotBlank() || attachments.isNotEmpty()) && validationErrors.isEmpty()
    }
    val sendButtonDescription = stringResource(2132018344)

    // Zero or negative `cooldownTimeLeft` counts as no cooldown and shows the send button.
    if (cooldownTimeLeft > 0 && !isInEditMode) {
        CoolDownIndicator(coolDownTime = cooldownTimeLeft)
    } else {
        IconButton(
            onClick = {
                if (isInputValid) {
                    onSendMessage(value, attachments)
                }
            },
            modifier = Modifier
                .semantics { contentDescription = sendButtonDescription }
                .padding(4.dp),
            enabled = isSendButtonEnabled && isInputValid,
            content = {
                val layoutDirection = LocalLayoutDirection.current

                Icon(
                    painter = painterResource(2131231389),
                    contentDescription = stringResource(2132018481),
                    modifier = Modifier
                        .mirrorRtl(layoutDirection = layoutDirection)
                        .rotate(90f),
                    tint = if (isInputValid) {
                        // The tint follows only input validity, not the "send-message" capability
                        // that also feeds `enabled`.
                        MaterialTheme.colors.secondary
                    } else {
                        ChatTheme.colors.textLowEmphasis
                    },
                )
            },
        )
    }
}

/**
 * The placeholder text switches on the "send-message" capability, telling users without it that
 * they cannot send, rather than inviting input.
 */
@Composable
public fun ComposerLabel(ownCapabilities: Set<String>) {
    val text = if (ownCapabilities.contains("send-message")) {
        stringResource(2132018399)
    } else {
        stringResource(2132018337)
    }

    Text(
        text = text,
        color = IxretecTheme.colors.textSecondary,
        style = MaterialTheme.typography.body2,
    )
}

/**
 * The whole row is the click target, handing the tapped `user` back through `onMentionSelected`;
 * the padding comes after `clickable`, so the touch area includes the padding. Long names stay on
 * one line.
 */
@Composable
public fun MentionSuggestionListItem(
    user: User,
    onMentionSelected: (User) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onMentionSelected(user) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Thumbnail(user = user)

        Text(
            text = user.name,
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
