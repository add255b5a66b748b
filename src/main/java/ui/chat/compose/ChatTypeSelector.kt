package ui.chat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType

/** The header above the chat type choice. */
@Composable
fun headerChatType() {
    Text(
        text = stringResource(R.string.create_group_chat_title),
        style = MaterialTheme.typography.subtitle1,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

/**
 * The chat type choice of a new chat: a tab per type that may be chosen (group types only where
 * company or network chats are enabled; none while editing), the people picked so far (a tap
 * drops one) and the create button.
 */
@Composable
fun createChatChannelTopAppBar(
    onCreateChat: () -> Unit,
    onListChanged: (List<ProfileListItem>) -> Unit,
    existingList: List<ProfileListItem>,
    isCompanyEnabled: Boolean,
    isNetworkEnabled: Boolean,
    defaultChatType: ChatType,
    specialType: Int,
    isEditMode: Boolean,
    onTypeSelected: (ChatType) -> Unit,
) {
    var selectedType by remember(defaultChatType) { mutableStateOf(defaultChatType) }
    var picked by remember(existingList) { mutableStateOf(existingList) }
    val types = ChatType.entries.filter { !it.isGroupChat || isCompanyEnabled || isNetworkEnabled }
    Column(Modifier.fillMaxWidth()) {
        if (!isEditMode && types.size > 1) {
            TabRow(selectedTabIndex = types.indexOf(selectedType).coerceAtLeast(0)) {
                types.forEach { type ->
                    Tab(
                        selected = type == selectedType,
                        onClick = {
                            selectedType = type
                            onTypeSelected(type)
                        },
                        text = { Text(type.value) },
                    )
                }
            }
        }
        picked.forEach { item ->
            TextButton(onClick = {
                picked = picked - item
                onListChanged(picked)
            }) { Text(item.title.orEmpty()) }
        }
        TextButton(onClick = onCreateChat, modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(stringResource(if (selectedType.isGroupChat) R.string.create_group else R.string.channels))
        }
    }
}
