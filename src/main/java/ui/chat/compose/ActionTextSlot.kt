/*
 * Shows a clickable rich-text action line whose text comes from a string resource and whose click
 * is passed to the constructor's callback.
 */
package ui.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ixretec.ixretec.R
import app.ixretec.compose.RichText

/**
 * Slot for the action text rendered with RichText.
 */
open class ActionTextSlot(
    private val onClick: () -> Unit
) {

    @Composable
    open fun RenderActionText() {
        val context = LocalContext.current
        // getText returns a CharSequence that keeps any styling spans defined in the resource, and
        // RichText receives it unchanged.
        val actionText = context.getText(R.string.stream_compose_tell_us_more)

        RichText(
            text = actionText,
            onClick = onClick
        )
    }
}
