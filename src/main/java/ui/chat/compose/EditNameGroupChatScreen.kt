/*
 * Renders a screen for renaming a group channel: a top app bar with back navigation and a save
 * action, above a group-name input. The edited name is held in remembered local state seeded from
 * the channel's name. The input's change callback writes into that state, and the save button
 * hands the current value to onSave. Leaving the screen is delegated to onNavigateBack.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.models.Channel
import androidx.compose.material.TextButton

@Composable
fun EditNameGroupChatScreen(
    channel: Channel,
    onNavigateBack: () -> Unit,
    onSave: (String) -> Unit
) {
    // An empty channel name becomes an empty string. Since remember has no key, the state keeps
    // its edits across recompositions but is not reseeded if a different channel is passed in.
    var chatName by remember { mutableStateOf((channel.name.takeIf { it.isNotEmpty() } ?: "").orEmpty()) }

    // The scaffold's padding values are applied to the Column, so the input is laid out below the
    // top bar and inside the window insets.
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            TopAppBar(
                title = { EditNameGroupChatComposables.titleSlot() },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        EditNameGroupChatComposables.backIconSlot()
                    }
                },
                actions = {
                    // Saving is only possible once the name differs from the initial one
                    TextButton(
                        onClick = { onSave(chatName) },
                        modifier = Modifier.padding(4.dp),
                        enabled = (chatName != (channel.name.takeIf { it.isNotEmpty() } ?: "").orEmpty())
                    ) {
                        // The TextButton content lambda's RowScope is passed through, so the slot
                        // can use row-scoped modifiers.
                        EditNameGroupChatComposables.textButtonSlot(this)
                    }
                },
                backgroundColor = MaterialTheme.colors.background
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Each change replaces chatName, with a null value mapped to an empty string.
            GroupNameInput(
                onChatNameChange = { newValue -> chatName = newValue.orEmpty() },
                chatName = (channel.name.takeIf { it.isNotEmpty() } ?: "").orEmpty(),
                enabled = false
            )
        }
    }
}
