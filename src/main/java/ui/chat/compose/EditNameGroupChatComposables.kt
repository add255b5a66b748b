/*
 * Defines reusable composable slot lambdas: a back icon, a title and a button label, all taken
 * from app resources. A private preview slot renders the edit screen with an empty Channel and
 * no-op callbacks.
 */
package ui.chat.compose

import com.ixretec.ixretec.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.getstream.chat.android.models.Channel

object EditNameGroupChatComposables {
    val backIconSlot: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "backIcon"
        )
    }

    val titleSlot: @Composable () -> Unit = {
        Text(text = stringResource(R.string.edit_group_chat_title_slot))
    }

    /**
     * The RowScope receiver means this label can only be placed in a Row-scoped slot, such as a
     * text button's content.
     */
    val textButtonSlot: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.edit_group_name_text_button))
    }

    private val previewSlot: @Composable () -> Unit = {
        EditNameGroupChatScreen(Channel(), {}, {})
    }
}
