/*
 * Builds a chat conversation screen on the Stream Chat Compose components: a Scaffold with a
 * header bar, a message composer as its bottom bar and the message list as its body, with overlays
 * layered above it for the selected message menu, the attachment picker and confirmation dialogs.
 * Three view models drive it. The list view model supplies messages, the selected message and
 * pending actions. The composer view model receives input, mentions, attachments and message
 * actions. The picker view model controls whether the picker shows. The screen keeps a blur radius
 * as its only state, and MessageScreenMenu raises or clears it through the openDialog and
 * closeDialog lambdas, so the conversation blurs while a message menu is open.
 */
package ui.chat.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.api.model.ChatType
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResultType
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.compose.ui.attachments.AttachmentsPicker
import io.getstream.chat.android.compose.ui.attachments.AttachmentsPickerTabFactory
import io.getstream.chat.android.compose.ui.components.SimpleDialog
import io.getstream.chat.android.compose.ui.components.messageoptions.defaultMessageOptionsState
import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedMessageMenu
import io.getstream.chat.android.compose.ui.components.suggestions.mentions.MentionSuggestionList
import io.getstream.chat.android.compose.ui.messages.composer.MessageComposer
import io.getstream.chat.android.compose.ui.messages.list.MessageList
import io.getstream.chat.android.compose.ui.util.rememberMessageListState
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.Delete
import io.getstream.chat.android.ui.common.state.messages.Edit
import io.getstream.chat.android.ui.common.state.messages.Flag
import io.getstream.chat.android.ui.common.state.messages.Reply
import io.getstream.chat.android.ui.common.state.messages.list.MessageListState
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageOptionsState
import io.getstream.chat.android.ui.common.state.messages.list.SelectedMessageState
import app.ixretec.compose.IxretecTheme

/**
 * Each callback parameter defaults to a call on one of the view models, so a caller overrides only
 * what it needs. The trailing send control builds a message with composerViewModel.buildNewMessage
 * and hands it to onMessageLongClick, whose default sends it, so overriding that callback replaces
 * sending. onReplyClick reacts only to SHOW_IN_CHAT results.
 */
@Composable
public fun MessageListScreen(
    channel: Channel,
    user: User?,
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    tabFactories: List<AttachmentsPickerTabFactory>,
    currentState: MessageListState,
    onMessageLongClick: (Message) -> Unit = { msg -> composerViewModel.sendMessage(msg) },
    onQuotedMessageClick: (Message) -> Unit = { msg -> listViewModel.selectMessage(msg) },
    onReplyClick: (MediaGalleryPreviewResult?) -> Unit = { result ->
        if (result?.resultType == MediaGalleryPreviewResultType.SHOW_IN_CHAT) {
            // The safe-call comparison is true only for a non-null result, so result is smart-cast
            // here and both ids are read without a null check.
            listViewModel.scrollToMessage(result.messageId, result.parentMessageId)
        }
    },
    onMessageClick: (Message) -> Unit = { msg -> listViewModel.scrollToMessage(msg.id, msg.parentId) },
    chatType: ChatType,
    onChannelClick: (Channel) -> Unit = {},
    onBackClick: () -> Unit = {},
    onNoticeClick: () -> Unit = { composerViewModel.dismissMessageActions() },
    onAttachmentClick: (Attachment) -> Unit = { attachment -> composerViewModel.removeSelectedAttachment(attachment) },
) {
    val showDialog = remember { mutableStateOf(false) }
    // Starts at 0.dp, which leaves the Scaffold sharp; only openDialog raises it to 10.dp.
    val blurRadius = remember { mutableStateOf(0.dp) }

    // The screen behind an open message menu is blurred
    val openDialog = {
        showDialog.value = true
        blurRadius.value = 10.dp
    }
    // Each of the menu's three exits (an action, more reactions, dismiss) calls this, so the blur
    // is cleared however the menu closes.
    val closeDialog = {
        showDialog.value = false
        blurRadius.value = 0.dp
    }

    // Box children draw in order, so the picker, the menu and then the dialog paint over the
    // Scaffold, each above the one before.
    Box(modifier = Modifier.fillMaxSize()) {
        // Reading blurRadius.value in the modifier makes the Scaffold recompose when the menu
        // opens or closes. The composer's integration button calls changeAttachmentState(true),
        // which is the flag AttachmentPicker below watches. Mention picks go back to the composer
        // through selectMention, and the edit flag passed to the trailing content comes from the
        // composer state's action being an Edit.
        Scaffold(
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
            modifier = Modifier.fillMaxSize().blur(blurRadius.value),
            topBar = {
                TopAppBar(
                    title = { MessageHeaderCenterContent(channel, chatType, user, onChannelClick) },
                    windowInsets = AppBarDefaults.topAppBarWindowInsets,
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    backgroundColor = MaterialTheme.colors.surface,
                )
            },
            bottomBar = {
                MessageComposer(
                    composerViewModel,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    headerContent = {
                        MessageComposerHeaderContent(it, chatType.isGroupChat, onNoticeClick, onAttachmentClick)
                    },
                    mentionPopupContent = { users ->
                        MentionSuggestionList(
                            users = users,
                            itemContent = { user ->
                                MentionSuggestionListItem(user) { selectedUser ->
                                    composerViewModel.selectMention(selectedUser)
                                }
                            },
                        )
                    },
                    integrations = { messageComposerState ->
                        ComposerIntegration(
                            messageComposerState,
                            { attachmentsPickerViewModel.changeAttachmentState(true) },
                            messageComposerState.ownCapabilities,
                        )
                    },
                    input = { inputState ->
                        MessageInputComposer(inputState, { input -> composerViewModel.setMessageInput(input) })
                    },
                    trailingContent = { messageComposerState ->
                        TrailingInputContent(
                            messageComposerState.inputValue,
                            messageComposerState.coolDownTime,
                            messageComposerState.attachments,
                            messageComposerState.validationErrors,
                            messageComposerState.ownCapabilities,
                            messageComposerState.action is Edit,
                            { input, attachments ->
                                onMessageLongClick(composerViewModel.buildNewMessage(input, attachments))
                            },
                        )
                    },
                )
            },
        ) { paddingValues ->
            MessageList(
                viewModel = listViewModel,
                modifier = Modifier
                    .fillMaxSize()
                    .background(IxretecTheme.colors.background)
                    .padding(paddingValues)
                    .imePadding(),
                messagesLazyListState = rememberMessageListState(parentMessageId = currentState.parentMessageId),
                onMediaGalleryPreviewResult = { result ->
                    if (result != null) {
                        // The preview result carries only ids, so the message is looked up in the
                        // list view model. When it isn't loaded the lookup gives null and the
                        // result is ignored.
                        val message = listViewModel.getMessageById(result.messageId)
                        if (message != null) {
                            // A QUOTE result becomes a Reply for the composer, and SHOW_IN_CHAT
                            // scrolls the list to the message.
                            when (result.resultType) {
                                MediaGalleryPreviewResultType.QUOTE ->
                                    composerViewModel.performMessageAction(Reply(message))
                                // Passing parentId lets a reply inside a thread be scrolled to
                                // within that thread.
                                MediaGalleryPreviewResultType.SHOW_IN_CHAT ->
                                    listViewModel.scrollToMessage(message.id, message.parentId)
                            }
                        }
                    }
                },
                emptyContent = {},
                itemContent = { item ->
                    MessageListContainer(item, chatType.isGroupChat, onQuotedMessageClick, onMessageClick) { result ->
                        onReplyClick(result?.let { MediaGalleryPreviewResult(it.messageId, null, MediaGalleryPreviewResultType.valueOf(it.resultType.name)) })
                    }
                },
            )
            // MessageList takes the Scaffold insets through paddingValues, plus its own IME padding.
            Spacer(Modifier.padding(paddingValues))
        }
        // The overlays sit in the outer Box, outside the blurred Scaffold, so its BoxScope
        // aligns them.
        AttachmentPicker(tabFactories, attachmentsPickerViewModel, composerViewModel)
        // The menu gets the blur lambdas so it can control the Scaffold's blur from outside.
        MessageMenus(listViewModel, composerViewModel, openDialog, closeDialog)
        // Drawn last, so a delete or flag confirmation appears above the menu and the picker.
        MessageDialog(listViewModel)
    }
}

/**
 * Reads the selection straight from the list view model's current state and passes an empty
 * Message() when nothing is selected, so MessageScreenMenu always gets a non-null message. Its
 * visibility check also requires a non-empty id.
 */
@Composable
public fun BoxScope.MessageMenus(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    openDialog: () -> Unit,
    closeDialog: () -> Unit,
) {
    val selectedState = listViewModel.currentMessagesState.selectedMessageState
    val selectedMessage = selectedState?.message ?: Message()
    MessageScreenMenu(listViewModel, composerViewModel, selectedState, selectedMessage, openDialog, closeDialog)
}

@Composable
public fun BoxScope.MessageScreenMenu(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    selectedState: SelectedMessageState?,
    selectedMessage: Message,
    openDialog: () -> Unit,
    closeDialog: () -> Unit,
) {
    // Collected as state, so the option list is rebuilt when the current user changes.
    val currentUser by listViewModel.user.collectAsState()
    // With no selection this is an empty set, and defaultMessageOptionsState gets no capabilities
    // to enable options from.
    val selectedIds = selectedState?.ownCapabilities ?: emptySet()
    val isInThread = listViewModel.isInThread
    // The option list depends on the message, the user, whether the list shows a thread and the
    // capabilities. It can come back empty, which the check below handles.
    val items = defaultMessageOptionsState(
        selectedMessage,
        currentUser,
        isInThread,
        selectedIds,
    )
    // Remembered across recompositions, so the last options survive after the selection is
    // cleared.
    var menuItems by remember {
        mutableStateOf(emptyList<MessageOptionItemState>())
    }

    // Keeps the last non-empty options so the menu does not empty out while it animates away
    if (items.isNotEmpty()) {
        menuItems = items
    }

    // Only a SelectedMessageOptionsState with a real message id shows the menu. Any other selected
    // state keeps it hidden. The exit fade is shortened to 150 ms.
    AnimatedVisibility(
        visible = selectedState is SelectedMessageOptionsState && selectedMessage.id.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut(animationSpec = tween(durationMillis = 150)),
    ) {
        // This runs each time the animated content composes with the condition true, so the blur
        // is raised while the menu is shown. During the exit animation the condition is false, so
        // the blur is not raised again after closeDialog.
        if (selectedState is SelectedMessageOptionsState && selectedMessage.id.isNotEmpty()) {
            openDialog()
        }
        // An action goes to both view models: the composer picks up those that change the input,
        // and the list view model's messageActions is where MessageDialog looks for Delete and
        // Flag. Each callback also clears the blur.
        SelectedMessageMenu(
            modifier = Modifier.align(Alignment.BottomCenter),
            message = selectedMessage,
            messageOptions = menuItems,
            ownCapabilities = selectedIds,
            onMessageAction = { action ->
                composerViewModel.performMessageAction(action)
                listViewModel.performMessageAction(action)
                closeDialog()
            },
            onShowMoreReactionsSelected = {
                listViewModel.selectExtendedReactions(selectedMessage)
                closeDialog()
            },
            onDismiss = {
                listViewModel.removeOverlay()
                closeDialog()
            },
        )
    }
}

/**
 * Slides the attachment picker over the bottom of the screen while isShowingAttachments is true.
 * Both of its exits set that flag back to false.
 */
@Composable
public fun BoxScope.AttachmentPicker(
    tabFactories: List<AttachmentsPickerTabFactory>,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    composerViewModel: MessageComposerViewModel,
) {
    // Offsets of { it } equal the content's full height, so the 350 dp picker starts 350 dp below
    // its resting place and leaves the same way.
    AnimatedVisibility(
        visible = attachmentsPickerViewModel.isShowingAttachments,
        modifier = Modifier.background(Color.Transparent),
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }),
    ) {
        // The selected attachments are handed to the composer after the picker is hidden.
        // Dismissing also calls dismissAttachments, and tab clicks are ignored.
        AttachmentsPicker(
            attachmentsPickerViewModel = attachmentsPickerViewModel,
            modifier = Modifier.align(Alignment.BottomCenter).height(350.dp),
            onAttachmentsSelected = { attachments ->
                attachmentsPickerViewModel.changeAttachmentState(false)
                composerViewModel.addSelectedAttachments(attachments)
            },
            onTabClick = { _, _ -> },
            onDismiss = {
                attachmentsPickerViewModel.changeAttachmentState(false)
                attachmentsPickerViewModel.dismissAttachments()
            },
            tabFactories = tabFactories,
        )
    }
}

/**
 * Shows confirmation dialogs for pending Delete and Flag actions held by the list view model.
 * Confirming deletes or flags the action's message, and dismissing removes only that action, so
 * its dialog goes away.
 */
@Composable
public fun MessageDialog(listViewModel: MessageListViewModel) {
    val messageActions = listViewModel.messageActions
    // Only the first pending Delete is shown. Any other Delete waits until this one is dismissed.
    val deleteAction = messageActions.firstOrNull { it is Delete }

    // The Box fills the screen with 16 dp side margins, and both dialogs are laid out inside it.
    Box(modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize()) {
        if (deleteAction != null) {
            SimpleDialog(
                modifier = Modifier.padding(16.dp),
                title = stringResource(2132018353),
                message = stringResource(2132018352),
                onPositiveAction = { listViewModel.deleteMessage(deleteAction.message) },
                onDismiss = { listViewModel.dismissMessageAction(deleteAction) },
            )
        }

        val flagAction = messageActions.firstOrNull { it is Flag }
        // This check is separate from the delete check, so both dialogs can show at once when both
        // actions are pending.
        if (flagAction != null) {
            // flagMessage receives the flagged message, its own text and an empty map as its extra
            // arguments.
            SimpleDialog(
                modifier = Modifier.padding(16.dp),
                title = stringResource(2132018362),
                message = stringResource(2132018361),
                onPositiveAction = {
                    listViewModel.flagMessage(flagAction.message, flagAction.message.text, emptyMap())
                },
                onDismiss = { listViewModel.dismissMessageAction(flagAction) },
            )
        }
    }
}
