/*
 * Builds the screen for starting a chat from the caller's state and callbacks; it changes nothing
 * itself. The selected chat type picks the tab and decides whether the group parts appear. Those
 * parts are the create button, the row of picked members and the check marks in the list. Every
 * tap, edit and search goes out through a callback, and the screen changes only when the caller
 * passes in new values.
 */
package com.ixretec.ixretec.ui.chat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType
import kotlinx.coroutines.flow.Flow
import ui.chat.compose.memberListItem
import ui.chat.compose.rememberPagedItems

/**
 * Starts a chat: the chat type tabs, a search over the community's people, and for group types the
 * people picked so far (tap one to drop it) with a button to go on to naming the group.
 */
@Composable
fun createChatChannelScreen(
    items: Flow<PagingData<ProfileListItem>>,
    chatType: ChatType,
    members: Map<String, ProfileListItem>,
    onMemberSelected: (ProfileListItem) -> Unit,
    searchString: String?,
    companyName: String?,
    onSearch: (String) -> Unit,
    onDismiss: () -> Unit,
    onIgnoreUsersList: (List<ProfileListItem>) -> Unit,
    onChatTypeSelected: (ChatType) -> Unit,
    onProfileClick: (ProfileListItem) -> Unit,
    onChangePrivacyClick: () -> Unit,
    onCreateClick: (ChatType) -> Unit,
) {
    // Reads the paged profiles through the shared helper; the list below reads its size and items
    // by index.
    val results = rememberPagedItems(items)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(companyName ?: stringResource(R.string.channels)) },
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        // Back in the top bar goes straight to onDismiss.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.desc_back_button))
                    }
                },
                actions = {
                    if (chatType.isGroupChat) {
                        // The button exists only for group chat types and stays disabled until at
                        // least one member is picked; it passes on the chat type shown at the time
                        // of the tap.
                        TextButton(onClick = { onCreateClick(chatType) }, enabled = members.isNotEmpty()) {
                            Text(stringResource(R.string.create_group))
                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The selected tab is the position of chatType in ChatType.entries, so the tab order
            // must follow the declaration order of the enum.
            TabRow(selectedTabIndex = ChatType.entries.indexOf(chatType)) {
                // One tab per chat type, labelled with its value; tapping the tab already selected
                // sends nothing.
                ChatType.entries.forEach { type ->
                    Tab(selected = type == chatType, onClick = { if (type != chatType) onChatTypeSelected(type) }, text = { Text(type.value) })
                }
            }
            // Only group chat types with at least one picked member show the row; an empty map
            // hides it completely.
            if (chatType.isGroupChat && members.isNotEmpty()) {
                LazyRow(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    // Members appear in the map's iteration order; tapping one hands that member
                    // back to onMemberSelected, and the caller decides what happens to it.
                    items(members.values.toList().size) { index ->
                        val member = members.values.toList()[index]
                        // A member without a title shows an empty label.
                        TextButton(onClick = { onMemberSelected(member) }) { Text(member.title.orEmpty()) }
                    }
                }
            }
            // The field shows only searchString, or an empty text when it is null, so the caller
            // must pass each edit back or typing will not show.
            OutlinedTextField(
                value = searchString.orEmpty(),
                onValueChange = onSearch,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                singleLine = true,
            )
            // The button labelled with the web page text calls onChangePrivacyClick.
            Row { TextButton(onClick = onChangePrivacyClick) { Text(stringResource(R.string.open_web_page)) } }
            // With weight 1 the list fills the height left under the fixed parts and scrolls
            // within it.
            LazyColumn(Modifier.weight(1f)) {
                // Empty slots are skipped; check marks show only for group types, and copying a
                // link does nothing here.
                items(results.size) { index ->
                    results[index]?.let { item ->
                        memberListItem(
                            item = item,
                            onClickItemGroup = onProfileClick,
                            onEditLinkCopy = {},
                            isShowAsAdmin = false,
                            showCheck = chatType.isGroupChat,
                        )
                    }
                }
            }
        }
    }
}
