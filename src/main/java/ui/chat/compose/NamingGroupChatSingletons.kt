/*
 * Holds composable lambdas for the group chat naming UI: a label showing the group name string and
 * a disabled group name input.
 */
package ui.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object NamingGroupChatSingletons {
    /**
     * Shows only the localized label, with no input field.
     */
    val namingContentLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.group_name))
    }
    /**
     * Private, so only code inside this object can reference it.
     */
    private val namingLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.wrapContentSize().background(color = MaterialTheme.colorScheme.onSurface),
            contentAlignment = Alignment.TopStart
        ) {
            // Disabled with a no-op change handler, so edits are neither accepted nor reported.
            GroupNameInput(
                onChatNameChange = {},
                enabled = false
            )
        }
    }
}
