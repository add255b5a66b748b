/*
 * Holds two fixed composable lambdas, a cancel button label that runs inside a RowScope and a back
 * icon, kept as object properties so every access returns the same lambda instance.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ixretec.ixretec.R

// Composable content lambdas used by the add-chat-group-member screen
internal object AddChatGroupMemberScreenContent {

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.ixretec_cancel))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = 2131231206), contentDescription = "backIcon")
    }
}
