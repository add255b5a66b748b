/*
 * Builds the screen for naming a new group chat: a scaffold whose top bar receives the selected
 * users and the create callback, with a name field, a title line and a lazy list of the selected
 * members below it. NamingGroupChatScreen works out from chatType whether the done action shows
 * and which title to display, then passes the selected map's values down as lists. GroupNameInput
 * holds its own text state and reports each edit through onChatNameChange.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType
import app.ixretec.compose.TextInput

@Composable
fun NamingGroupChatScreen(
    chatType: ChatType,
    selectedUsers: Map<String, ProfileListItem>,
    chatName: String?,
    onClickBack: () -> Unit,
    isCreating: Boolean,
    onChatNameChange: (String) -> Unit,
    onClickCreateGroup: (List<ProfileListItem>) -> Unit

) {
    // The done action shows only for GROUP and COMMUNITY_MANAGEMENT; every other chat type hides
    // it.
    val isShowCreateChatDone = chatType == ChatType.GROUP || chatType == ChatType.COMMUNITY_MANAGEMENT

    // For GROUP the title is chatName when it is non-null, falling back to the default group
    // title; any other type shows the new-group label whatever chatName holds.
    val title = if (chatType == ChatType.GROUP) {
        chatName ?: stringResource(R.string.create_group_chat_title)
    } else {
        stringResource(R.string.label_new_group)
    }

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            createChatChannelTopAppBar(
                onClickBack = onClickBack,
                onClickCreateChatDone = onClickCreateGroup,
                currentSelectedUsers = selectedUsers.values.toList(),
                isShowCreateChatDone = isShowCreateChatDone,
                isAllowToEditName = true,
                typeObject = chatType,
                totalUserSelected = selectedUsers.size,
                isCreating = isCreating,
                onEditLinkCopy = { onClickBack() },
                onUpdateIsEnableLinkCopy = {},
            )
        }) {
            // The scaffold's content padding is applied so the column is laid out below the top
            // bar.
            Column(modifier = Modifier.padding(it)) {
                // No chatName is passed, so the field starts empty; enabled = false here ends up
                // as an editable field because GroupNameInput hands TextInput the negation.
                GroupNameInput(
                    onChatNameChange = onChatNameChange,
                    enabled = false,
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 20.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1
                )
                // Members appear in the map's iteration order of values.
                GroupChatList(selectedUsers.values.toList())
            }
        }
}

@Composable
fun GroupChatList(selectedUsers: List<ProfileListItem>) {
    LazyColumn(
        modifier = Modifier
            .padding(top = 16.dp)
    ) {
        // Rows get empty callbacks and no admin badge, so the list only displays who was picked.
        items(selectedUsers) { item ->
            memberListItem(
                item = item,
                onClickItemGroup = {},
                onEditLinkCopy = {},
                isShowAsAdmin = false
            )
        }
    }
}

@Composable
fun GroupNameInput(
    onChatNameChange: (String) -> Unit,
    chatName: String? = null,
    enabled : Boolean
) {
    val focusManager = LocalFocusManager.current
    // remember has no key, so chatName seeds the text only on first composition and later changes
    // to the parameter do not reset it.
    var chatNameInputted by remember { mutableStateOf(chatName ?: "") }
    Column(
        modifier = Modifier
            .padding(16.dp),
    ) {
        // The 32-character limit is enforced both by maxLength and by the check in onValueChange.
        TextInput(
            label = stringResource(R.string.hint_group_name),
            enabled = !enabled,
            value = chatNameInputted,
            leadingIcon = null,
            trailingIcon = null,
            maxLength = 32,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            onValueChange = {
                // Input longer than 32 characters keeps the previous name
                chatNameInputted = if (it.length <= 32) {
                    it
                } else {
                    // The callback below still fires on a rejected edit, e.g. typing a 33rd
                    // character reports the unchanged 32-character name.
                    chatNameInputted
                }
                onChatNameChange(chatNameInputted)
            },
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }))
    }
}
