/*
 * Renders a channel info screen in Jetpack Compose: a top bar, an optional group header, the
 * member count, an add-member row, a member list, warning notices and channel action buttons.
 * ChannelInfoScreen reads the Channel's ownCapabilities and chat type to decide which controls
 * appear, and passes every user action out through callbacks; the code shown here never changes
 * the channel itself. Each member row remembers its own flags for a dropdown and a removal dialog.
 * ChannelOptions remembers the chosen action, which keeps ChatAlertDialog open until it is
 * confirmed or dismissed. The CHANNEL_* strings are both the values sent to onChannelOptionClick
 * and the keys that pick the dialog text.
 */
package ui.chat.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.ui.chat.ChannelHeader
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StringUtils
import com.ixretec.ixretec.view.NoticeView
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.Label
import app.ixretec.compose.NoticeView as NoticeViewComposable
import app.ixretec.compose.OutlinedButtonIxretec
import app.ixretec.compose.RichText
import app.ixretec.compose.TextButtonIxretec
import helpers.ChannelUtils
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User

/**
 * Member row content: avatar, name and role label.
 */
@Composable
fun ChannelMemberContent(
    member: Member,
    channel: Channel
): Unit = run {
    // The owner check runs before the admin check, so a member who passes both gets the owner
    // text; anyone who passes neither gets an empty string.
    val roleTag = when {
        ChannelUtils.isOwnerRole(member, channel) -> stringResource(2132017374)
        ChannelUtils.isAdminRole(member, channel) -> stringResource(2132017373)
        else -> ""
    }
    // The else branch gives the same TYPE.NEUTRAL as the admin branch, so only an owner gets
    // TYPE.PRIMARY.
    val roleStyle = when {
        ChannelUtils.isOwnerRole(member, channel) -> TYPE.PRIMARY
        ChannelUtils.isAdminRole(member, channel) -> TYPE.NEUTRAL
        else -> TYPE.NEUTRAL
    }

    // The avatar and the Column below are emitted as siblings into the caller's Row, which is why
    // this composable has no layout of its own.
    Thumbnail(member.user)

    Column(
        modifier = Modifier.padding(start = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // maxLines = 1 keeps each member row one name tall, however long the name is.
        Text(
            text = member.user.name,
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colors.primary,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
        // Without this guard a plain member would get a Label with an empty text; the condition
        // mirrors the two branches that set roleTag.
        if (ChannelUtils.isOwnerRole(member, channel) || ChannelUtils.isAdminRole(member, channel)) {
            Label(
                roleTag,
                type = roleStyle,
                size = SIZE.NORMAL
            )
        }
    }
}

/**
 * Builds a member's popup menu, anchored to the start of the row. Profile navigation is always
 * offered. The edit-role and remove entries only report intent: edit-role calls
 * onEditChannelRoleClick, and remove opens the caller's confirmation dialog through
 * setDialogVisibility. Every item closes the menu before it runs its action, so the menu never
 * stays open behind a navigation or dialog.
 */
@Composable
fun ChannelMemberDropdownMenu(
    isMemberSheetMenuVisible: Boolean,
    member: Member,
    channel: Channel,
    user: User?,
    onNavigateAccount: (String) -> Unit,
    onEditChannelRoleClick: (Member) -> Unit,
    setDropdownMenuVisibility: (Boolean) -> Unit,
    setDialogVisibility: (Boolean) -> Unit,
) = run {
    // This compares against channel.createdBy rather than using ChannelUtils.isOwnerRole, so the
    // creator is protected even when their stored role differs.
    val isOwner = channel.createdBy.id == member.user.id
    // fillMaxSize plus wrapContentSize(CenterStart) gives the DropdownMenu an anchor at the start
    // of the row, vertically centred.
    Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.CenterStart)){
        // Dropdown
        DropdownMenu(
            expanded = isMemberSheetMenuVisible,
            onDismissRequest = { setDropdownMenuVisibility(false) },
        ) {
            DropdownMenuItem(
                onClick = {
                    setDropdownMenuVisibility(false)
                    onNavigateAccount(member.user.id)
                }
            ) {
                Text(text = stringResource(R.string.view_profile))
            }
            // Neither the channel creator nor the current user can be edited or removed
            if(!(isOwner) && user?.id != member.user.id) {
                // If user is null, user?.id is null and never equals a member id, so with no known
                // current user both actions are shown for every member except the creator.
                DropdownMenuItem(
                    onClick = {
                        setDropdownMenuVisibility(false)
                        onEditChannelRoleClick(member)
                    }
                ) {
                    Text(text = stringResource(R.string.edit_role_of, member.user.name))
                }
            }
            // This repeats the guard above, so the edit and remove entries always appear or
            // disappear together.
            if(!(isOwner) && user?.id != member.user.id) {
                DropdownMenuItem(
                    onClick = {
                        setDropdownMenuVisibility(false)
                        setDialogVisibility(true)
                    }
                ) {
                    Text(text = stringResource(R.string.remove_member))
                }
            }
        }
    }
}


/**
 * Lists the channel's members, one clickable Row each. When isShowMoreMember is true the list is
 * cut to five rows, and a "view all" button is added if more exist. Each row owns two remembered
 * booleans: one for its dropdown menu and one for its removal dialog. Removal and role edits are
 * only passed out through callbacks.
 */
@Composable
fun ChannelMembers(members: List<Member>,
                   channel: Channel,
                   user: User?,
                   modifier: Modifier = Modifier,
                   onNavigateAccount: (String) -> Unit,
                   onEditChannelRoleClick: (Member) -> Unit,
                   onRemoveMemberClick: (String) -> Unit,
                   onViewAllClick: () -> Unit,
                   isShowMoreMember: Boolean = false): Unit = Column(modifier = modifier.fillMaxWidth()) {
    // Example: with 8 members and isShowMoreMember true, 5 rows are drawn; with it false, all 8
    // are drawn. take() on a shorter list returns the whole list.
    val memberLimit = if(isShowMoreMember) 5 else members.size
    run {
        members.take(memberLimit).forEach { member ->

            val isMemberMenuVisible = remember { mutableStateOf(false) }
            // The dropdown sets this to true; ConfirmRemoveMemberDialog resets it through its
            // isDialogVisible lambda, whether the user confirms or cancels.
            val isShowConfirmRemoveMemberDialog = remember { mutableStateOf(false) }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Without the update-channel-members capability a row has no menu at all,
                        // and a tap opens the member's account directly.
                        if (channel.ownCapabilities.contains("update-channel-members")) {
                            isMemberMenuVisible.value = true
                        } else {
                            onNavigateAccount(member.user.id)
                        }
                    }
                    .padding(horizontal = dimensionResource(2131165265), vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ChannelMemberContent(
                    member = member,
                    channel = channel
                )

                // Member Dropdown Options
                ChannelMemberDropdownMenu(
                    isMemberSheetMenuVisible = isMemberMenuVisible.value,
                    member = member,
                    channel = channel,
                    user = user,
                    onNavigateAccount = onNavigateAccount,
                    onEditChannelRoleClick = onEditChannelRoleClick,
                    setDropdownMenuVisibility = { isMemberMenuVisible.value = it },
                    setDialogVisibility = { isShowConfirmRemoveMemberDialog.value = it }
                )

                // Alert Dialog Member Removal Confirmation
                if (isShowConfirmRemoveMemberDialog.value) {
                    // The dialog passes only member.user.id to onRemoveMemberClick; the row itself
                    // is not removed here and stays until members changes.
                    ConfirmRemoveMemberDialog(
                        member = member,
                        isDialogVisible = { isShowConfirmRemoveMemberDialog.value = it },
                        onRemoveMemberClick = onRemoveMemberClick
                    )
                }
            }
        }
        // This uses the same bound of 5 as memberLimit. Example: 5 members show no button and 6
        // members show it, because exactly one row is hidden.
        if (isShowMoreMember && members.size > 5) {
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedButtonIxretec(
                onClick = onViewAllClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165265)),
            ){
                Text(text = stringResource(R.string.view_all_members))
            }
        }
    }
}

/**
 * Channel Options
 * Mute, leave and delete buttons, shown according to the channel's own capabilities.
 *
 * @param isDialogVisible
 * @param selectedChannel
 * @param onChannelOptionClick
 */
@Composable
fun ChannelOptions(
    isDialogVisible: Boolean,
    selectedChannel: Channel,
    onChannelOptionClick: (String) -> Unit
) = Column(
    modifier = Modifier.padding(bottom = 16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp)
) {
    // null means no dialog. A non-null value is the action waiting for confirmation and is also
    // what ChatAlertDialog displays.
    val selectedAction = remember { mutableStateOf<String?>(null) }

    // Each button below appears only if the channel's ownCapabilities list the matching capability
    // string. These literals equal the CHANNEL_* values but are written out separately.
    if (selectedChannel.ownCapabilities.contains("mute-channel")) {
        // With isDialogVisible set the mute option is sent right away, otherwise it is confirmed first
        OutlinedButtonIxretec(
            onClick = {
                if (!isDialogVisible) {
                    selectedAction.value = CHANNEL_MUTE
                } else {
                    onChannelOptionClick(CHANNEL_MUTE)
                }
            }
        ) {
            // The flag swaps both the icon and the label of the mute button, as well as its click
            // behaviour above.
            if (isDialogVisible) {
                Icon(
                    painter = painterResource(2131231076),
                    contentDescription = "option icon",
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                    tint = MaterialTheme.colors.primary
                )
                Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                Text(
                    text = stringResource(2132018798),
                    color = MaterialTheme.colors.primary,
                    maxLines = 1,
                    style = MaterialTheme.typography.button
                )
            } else {
                Icon(
                    painter = painterResource(2131231075),
                    contentDescription = "option icon",
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                    tint = MaterialTheme.colors.primary
                )
                Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                Text(
                    text = stringResource(2132017991),
                    color = MaterialTheme.colors.primary,
                    maxLines = 1,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
    // Leave and delete always go through the confirmation dialog, unlike mute.
    if (selectedChannel.ownCapabilities.contains("leave-channel")) {
        OutlinedButtonIxretec(
            onClick = { selectedAction.value = CHANNEL_LEAVE }
        ) { Text(text = stringResource(R.string.leave_channel)) }
    }
    if (selectedChannel.ownCapabilities.contains("delete-channel")) {
        OutlinedButtonIxretec(
            onClick = { selectedAction.value = CHANNEL_DELETE }
        ) { Text(text = stringResource(R.string.delete_channel)) }
    }
    // Copying the state into a local val gives a stable non-null value, which the onConfirm lambda
    // captures. Confirming first resets selectedAction to null through onDismiss, yet the captured
    // action is still sent.
    val action = selectedAction.value
    if (action != null) {
        ChatAlertDialog(
            action,
            onDismiss = { selectedAction.value = null },
            onConfirm = { onChannelOptionClick(action) }
        )
    }
}

/**
 * Builds a confirmation dialog whose title and message are chosen by the action string. OK calls
 * onDismiss(false) and then onConfirm. Cancel and tapping outside only call onDismiss. The Boolean
 * passed to onDismiss is always false here.
 */
@Composable
fun ChatAlertDialog(
    action: String,
    onDismiss: (Boolean) -> Unit,
    onConfirm: () -> Unit
) {
    // An action other than the three constants leaves both the title and the message empty, but
    // the dialog is still shown.
    val dialogTitle = when(action) {
        CHANNEL_MUTE -> stringResource(2132017991)
        CHANNEL_DELETE -> stringResource(2132017462)
        CHANNEL_LEAVE -> stringResource(2132017727)
        else -> ""
    }
    val dialogMessage = when(action) {
        CHANNEL_MUTE -> stringResource(2132017369)
        CHANNEL_DELETE -> stringResource(2132017354)
        CHANNEL_LEAVE -> stringResource(2132017364)
        else -> ""
    }
    // Because onDismiss runs before onConfirm, the caller's state is cleared before the action
    // callback fires.
    AlertDialog(
        onDismissRequest = { onDismiss(false) },
        confirmButton = {
            ButtonIxretec(
                onClick = {
                    onDismiss(false)
                    onConfirm()
                },
                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp)
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        modifier = Modifier.padding(horizontal = 16.dp),
        dismissButton = {
            TextButtonIxretec(onClick = { onDismiss(false) }, modifier = Modifier.padding(end = 8.dp, bottom = 16.dp)) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = dialogTitle, style = MaterialTheme.typography.h2) },
        text = { Text(dialogMessage) }
    )
}

/**
 * Confirm Member Removal
 *
 * @param member
 * @param isDialogVisible
 * @param onRemoveMemberClick
 */
@Composable
fun ConfirmRemoveMemberDialog(
    member: Member,
    isDialogVisible: (Boolean) -> Unit,
    onRemoveMemberClick: (String) -> Unit
) {
    // Uses AlertDialog's buttons slot with its own right-aligned Row, rather than confirmButton
    // and dismissButton, so the cancel and remove buttons sit side by side with custom padding.
    AlertDialog(
        onDismissRequest = { isDialogVisible(false) },
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButtonIxretec(
                    onClick = {
                        isDialogVisible(false)
                    },
                    modifier = Modifier.padding(end = 2.dp, bottom = 16.dp)
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
                // The removal callback runs first, then the dialog is hidden, so the member id is
                // reported even if hiding the dialog recomposes the row.
                ButtonIxretec(
                    onClick = {
                        onRemoveMemberClick(member.user.id)
                        isDialogVisible(false)
                    },
                    modifier = Modifier.padding(start = 2.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // The confirm button reuses the same text as the dropdown's remove entry.
                    Text(text = stringResource(R.string.remove_member))
                }
            }
        },
        modifier = Modifier.padding(16.dp),
        text = {
            RichText(
                StringUtils.getHtmlString(
                    LocalContext.current,
                    2132018164,
                    HtmlUtils.escape(member.user.name)
                )
            )
        },
    )
}

/**
 * Add Member Button for Channel Info Screen
 *
 * @param onAddMemberClick
 */
@Composable
fun AddChatMembersButton(onAddMemberClick: () -> Unit) {
    // The whole row is clickable, so the padding is applied after clickable and the padded area is
    // part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onAddMemberClick() }
            .padding(horizontal = dimensionResource(2131165265), vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is clipped to a circle with a primaryVariant background, 40dp across.
        Image(
            painter = painterResource(2131231464),
            contentDescription = stringResource(2132017204),
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.primaryVariant),
            contentScale = ContentScale.Fit
        )
        // The same string resource serves as the image's content description and the visible
        // label.
        Text(
            text = stringResource(2132017204),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * Channel Info Screen
 * @param selectedChannel Channel to display
 * @param currentUser Current user, if known
 * @param onNavigateBack navigation
 * @param onNavigateQuadeRo navigation to issue reporting
 * @param onChannelOptionClick Channel option action
 * @param onViewAllClick View all members
 * @param isChannelOptionSheetMenuVisible Shows the issue reporting notice
 * @param isMemberSheetMenuVisible Passed to the channel options for the mute option
 * @param onNavigateAccount Navigate to a member's account
 * @param onEditChannelRoleClick Edit a member's channel role
 * @param onChannelEditClick Channel settings
 * @param onAddMemberClick Add chat members
 * @param onRemoveMemberClick Remove member after confirmation
 */
@Composable
fun ChannelInfoScreen(
    selectedChannel: Channel,
    currentUser: User?,
    onNavigateBack: () -> Unit,
    onNavigateQuadeRo: () -> Unit,
    onChannelOptionClick: (String) -> Unit,
    onViewAllClick: () -> Unit,
    isChannelOptionSheetMenuVisible: Boolean,
    isMemberSheetMenuVisible: Boolean,
    onNavigateAccount: (String) -> Unit,
    onEditChannelRoleClick: (Member) -> Unit,
    onChannelEditClick: () -> Unit,
    onAddMemberClick: () -> Unit,
    onRemoveMemberClick: (String) -> Unit
) {
    // Whether the chat is a group controls the header, the settings menu and the add-member row
    // below.
    val isChannelGroup = ChannelUtils.getChatType(selectedChannel).isGroupChat
    var isTopBarMenuVisible by remember { mutableStateOf(false) }
    // The top-bar menu needs both the update-channel capability and a group chat; otherwise no
    // overflow icon is drawn.
    val isShowChannelSettings = selectedChannel.ownCapabilities.contains("update-channel") && isChannelGroup
    // This list feeds the rows, while the count text below uses selectedChannel.memberCount; the
    // two are read separately.
    val channelMembers = selectedChannel.members
    val context = LocalContext.current
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        modifier = Modifier.fillMaxSize(),
        // Top App Bar
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.channel_info)) },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (isShowChannelSettings) {
                        // Tapping only opens the menu; onChannelEditClick runs when the single
                        // item inside it is chosen.
                        IconButton(onClick = { isTopBarMenuVisible = true }) {
                            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = isTopBarMenuVisible,
                            onDismissRequest = { isTopBarMenuVisible = false }
                        ) {
                            // The menu is closed before onChannelEditClick runs.
                            DropdownMenuItem(
                                onClick = {
                                    isTopBarMenuVisible = false
                                    onChannelEditClick()
                                }
                            ) {
                                Text(text = stringResource(R.string.edit_channel))
                            }
                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { paddingValues: PaddingValues -> Column(modifier = Modifier.padding(paddingValues).verticalScroll(rememberScrollState())) {

        // Channel Info
        if (isChannelGroup) ChannelHeader { ChannelTitleText(selectedChannel, currentUser) }
        // memberCount is passed both as the plural quantity and as the format argument. For
        // example, 1 picks the singular form, and 3 picks the plural form with 3 filled in.
        Text(
            text = context.resources.getQuantityString(
                R.plurals.stream_ui_member_count,
                selectedChannel.memberCount,
                selectedChannel.memberCount
            ),
            modifier = Modifier.padding(
                start = dimensionResource(2131165265),
                top = 16.dp,
                end = dimensionResource(2131165265),
                bottom = 8.dp
            ),
            color = IxretecTheme.colors.textSecondary,
            style = MaterialTheme.typography.subtitle1
        )

        // Add Member Button, only while the channel has fewer than 76 members
        if (selectedChannel.ownCapabilities.contains("update-channel-members") && isChannelGroup
            && selectedChannel.memberCount < 76) {
            // Besides the size limit, this row needs both the update-channel-members capability
            // and a group chat, the same capability that enables row menus.
            AddChatMembersButton(onAddMemberClick)
        }

        // List Channel Members
        ChannelMembers(
            members = channelMembers,
            channel = selectedChannel,
            user = currentUser,
            onNavigateAccount = onNavigateAccount,
            onEditChannelRoleClick = onEditChannelRoleClick,
            onRemoveMemberClick = onRemoveMemberClick,
            onViewAllClick = onViewAllClick,
            isShowMoreMember = true
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The notices and option buttons share one horizontal inset, while the member list above
        // sets its own padding per row.
        Column(modifier = Modifier.padding(horizontal = dimensionResource(2131165265))) {
            // Support Widget / Issue Report
            if (isChannelOptionSheetMenuVisible) {
                // Only the Text inside the notice is clickable, not the whole notice, and it calls
                // onNavigateQuadeRo.
                NoticeViewComposable(NoticeView.NoticeColor.WARNING) {
                    Text(
                        text = stringResource(R.string.report_issue),
                        modifier = Modifier.clickable(onClick = onNavigateQuadeRo)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            // This notice is always shown, whatever the capabilities or chat type.
            NoticeViewComposable(NoticeView.NoticeColor.WARNING) {
                Text(text = stringResource(R.string.chat_notice))
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Channel Options
            ChannelOptions(isMemberSheetMenuVisible, selectedChannel, onChannelOptionClick)
        }
    }}
}


/**
 * The value equals the capability string checked before the delete button is shown, and it is what
 * onChannelOptionClick receives after confirmation.
 */
private const val CHANNEL_DELETE: String = "delete-channel"
/**
 * The value matches the leave-channel capability literal and is the action sent to
 * onChannelOptionClick for leaving.
 */
private const val CHANNEL_LEAVE: String = "leave-channel"
/**
 * The value matches the mute-channel capability literal and is sent either at once or after the
 * dialog, depending on ChannelOptions' flag.
 */
private const val CHANNEL_MUTE: String = "mute-channel"
