// Stand-in for Stream Chat's compose UI (not served): lays out the composer's header, mention popup, integrations, input and send content.
package io.getstream.chat.android.compose.ui.messages.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/**
 * Header and integrations draw nothing by default here, and input has no default, whereas Stream's
 * composer supplies its own content for each.
 */
@Composable
fun MessageComposer(
    viewModel: MessageComposerViewModel,
    modifier: Modifier = Modifier,
    headerContent: @Composable ColumnScope.(MessageComposerState) -> Unit = {},
    mentionPopupContent: @Composable (List<User>) -> Unit = {},
    integrations: @Composable RowScope.(MessageComposerState) -> Unit = {},
    input: @Composable RowScope.(MessageComposerState) -> Unit,
    trailingContent: @Composable (MessageComposerState) -> Unit = {},
) {
    val state by viewModel.messageComposerState.collectAsState()
    Surface(modifier = modifier) {
        Column(Modifier.fillMaxWidth()) {
            if (state.mentionSuggestions.isNotEmpty()) mentionPopupContent(state.mentionSuggestions)
            headerContent(state)
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                integrations(state)
                input(state)
                trailingContent(state)
            }
        }
    }
}
