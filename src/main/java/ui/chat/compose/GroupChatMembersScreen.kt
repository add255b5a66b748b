/*
 * Renders the member list of a group chat channel as a scaffold with a top bar and a scrollable
 * body. The caller owns all the state: the members, the count, the search query and the selected
 * channel all come in as parameters. Each user action goes back out through a callback, with
 * nothing handled locally. The top bar shows a pluralised member count, a back button and, when
 * the channel allows it, an add-members button. The body holds a search field above either an
 * empty state or the ChannelMembers list.
 */
package ui.chat.compose

import com.ixretec.ixretec.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState
import app.ixretec.compose.SearchInput
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User

/**
 * memberCount is separate from chatMembers.size. It sets the title and the add-button limit, while
 * chatMembers alone decides between the empty state and the list. The two can therefore disagree
 * if the caller passes them from different sources.
 */
@Composable
fun GroupChatMembersScreen(
    chatMembers: List<Member>,
    selectedChannel: Channel,
    user: User?,
    memberCount: Int,
    onNavigateBack: () -> Unit,
    searchQuery: String?,
    onSearchQueryChange: (String) -> Unit,
    onNavigateAccount: (String) -> Unit,
    onRemoveMemberClick: (String) -> Unit,
    onAddMembersClick: () -> Unit,
    onEditChannelRoleClick: (Member) -> Unit
) {
    // The content receives paddingValues from the Scaffold. Applying them before verticalScroll
    // keeps the search field and the list clear of the top bar and the window insets.
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = pluralStringResource(
                            R.plurals.group_chat_members_title,
                            memberCount,
                            memberCount
                        )
                    )
                },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    IconButton(onClick = { onNavigateBack() }) {
                        // contentDescription is a fixed, non-localised string, the same one used
                        // by the back icon slot in EditNameGroupChatComposables.
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = "backIcon"
                        )
                    }
                },
                actions = {
                    // Button to add members to the chat, disabled once the member limit is reached
                    if ("update-channel-members" in selectedChannel.ownCapabilities) {
                        // The button is enabled only while memberCount is below 76. At 75 it
                        // responds to clicks; at 76 it stays visible but ignores them. The
                        // capability check above decides whether it appears at all, so without
                        // that capability it is never shown, whatever the count.
                        IconButton(
                            onClick = onAddMembersClick,
                            modifier = Modifier.padding(4.dp),
                            enabled = memberCount < 76
                        ) {
                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services get no label for this button.
                            Icon(
                                painter = painterResource(R.drawable.ic_add_member),
                                contentDescription = null
                            )
                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.background
            )
        },
        content = { paddingValues ->
            val modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
            Column(
                modifier = modifier,
                content = {
                    Box(
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                        content = {
                            SearchInput(
                                query = searchQuery,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = IxretecTheme.spacing.inline.medium),
                                onSearch = onSearchQueryChange
                            )
                        }
                    )
                    // Show an empty state with a message when there are no members
                    if (chatMembers.isEmpty()) {
                        // Reached whenever chatMembers is empty, whatever the reason the caller's
                        // list is empty. The search field above stays visible either way, so the
                        // query can still be changed. Passing title = null leaves only the icon
                        // and the subtitle message.
                        EmptyState(
                            subtitle = stringResource(R.string.group_chat_members_empty_state),
                            iconRes = R.drawable.no_players,
                            title = null
                        )
                    } else {
                        // onViewAllClick is a no-op, so a view-all click that ChannelMembers
                        // raises does nothing on this screen.
                        ChannelMembers(
                            members = chatMembers,
                            channel = selectedChannel,
                            user = user,
                            onNavigateAccount = onNavigateAccount,
                            onRemoveMemberClick = onRemoveMemberClick,
                            onEditChannelRoleClick = onEditChannelRoleClick,
                            onViewAllClick = {},
                        )
                    }
                }
            )
        }
    )
}
