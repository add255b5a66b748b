/*
 * Centers a column on both axes in the full available space, with the conversations text above a
 * new-chat icon button; the click goes straight to onNewChatClick, so the caller decides what
 * starting a chat does.
 */
package chatcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.chat.ChannelListComposables

/** Shown when the user has no conversations yet: a button that starts a new chat. */
@Composable
fun EmptyChannelList(onNewChatClick: () -> Unit) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.your_conversations))
        IconButton(onClick = onNewChatClick) { ChannelListComposables.newChatIcon() }
    }
}
