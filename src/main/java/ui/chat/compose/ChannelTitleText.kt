/*
 * Renders a channel's title as a single ellipsized heading line. It uses the channel's own name if
 * that name is not empty after HTML conversion, and otherwise the theme's channel name formatter.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

/**
 * Slot for the channel title text.
 */
open class ChannelTitleText(
    private val channel: Channel,
    private val user: User?
) {

    @Composable
    open fun RenderChannelTitle() {
        // The emptiness check below runs on the converted text, so a name that turns into nothing
        // after HTML conversion also triggers the fallback.
        val htmlFormattedTitle = HtmlUtils.htmlWithBullets(channel.name).toString()

        // Fall back to the formatted channel name when the channel has no name of its own
        val title = if(htmlFormattedTitle.isEmpty()) {
            val channelName = ChatTheme.channelNameFormatter

            // The user passed to the constructor may be null and is given to the formatter as is,
            // for example to leave that user out of a name built from members.
            val channelTitle: String = channelName.formatChannelName(channel, user)

            // The fallback name goes through the same HTML conversion, so both branches yield text
            // in the same form.
            HtmlUtils.htmlWithBullets(channelTitle).toString()
        } else {
            htmlFormattedTitle
        }

        // Start and end padding use the message list avatar margin, so the title lines up with the
        // avatars. maxLines of 1 with Ellipsis cuts long names short.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.stream_compose_message_list_avatar_start_margin),
                top = 16.dp,
                end = dimensionResource(id = R.dimen.stream_compose_message_list_avatar_start_margin),
                bottom = 0.dp
            ),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}
