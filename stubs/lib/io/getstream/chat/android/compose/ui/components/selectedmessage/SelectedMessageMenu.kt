// Stand-in for Stream Chat's compose UI (not served): a bottom menu of the selected message's options.
package io.getstream.chat.android.compose.ui.components.selectedmessage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.MessageAction

@Composable
fun SelectedMessageMenu(
    message: Message,
    messageOptions: List<MessageOptionItemState>,
    ownCapabilities: Set<String>,
    onMessageAction: (MessageAction) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier.fillMaxWidth(), elevation = 8.dp) {
        Column {
            Text(message.text, Modifier.padding(16.dp), maxLines = 2)
            messageOptions.forEach { option ->
                Text(
                    option.title,
                    Modifier.fillMaxWidth().clickable { onMessageAction(option.action) }.padding(16.dp),
                )
            }
            // Only a button for more reactions appears here, while Stream's menu also offers quick
            // reactions that send a React action.
            if ("send-reaction" in ownCapabilities) {
                TextButton(onClick = onShowMoreReactionsSelected) { Text("Reactions") }
            }
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }
    }
}
