/*
 * Builds the centre of a chat message list header as one clickable row. Direct-message channels
 * get an avatar of the other member first. Every channel then shows its formatted name on one
 * line. Group channels add a member count and community-management channels add a fixed caption
 * below the name. A tap anywhere in the row passes the channel to the caller.
 */
package ui.chat.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import chat.util.getOtherUsers

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.htmlWithBullets

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

import app.ixretec.compose.IxretecTheme
import ui.common.ThumbnailsDefault
import ui.common.ThumbnailsRemote

@Composable
internal fun MessageHeaderCenterContent(
    channel: Channel,
    chatType: ChatType,
    user: User?,
    onClick: (Channel) -> Unit = {},
) {
    // Profile image of the first other member of the channel
    val image = getOtherUsers(channel, user).firstOrNull()?.image

    // The remembered interaction source with no indication makes the whole row clickable without a
    // ripple, and remember keeps the same source across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                onClick(channel)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only DM headers get an avatar, padded 12dp from the text; group and community-management
        // headers start directly with the name.
        if (chatType == ChatType.DM) {
            Box(
                modifier = Modifier.padding(end = 12.dp),
            ) {
                // A null or empty image falls back to the default thumbnail; both branches use the
                // formatted channel name as the title and the small size.
                if (!image.isNullOrEmpty()) {
                    ThumbnailsRemote(
                        type = Profile.ProfileThumbType.USER,
                        title = ChatTheme.channelNameFormatter.formatChannelName(channel, user),
                        url = image,
                        size = Profile.Size.SMALL,
                    )
                } else {
                    ThumbnailsDefault(
                        type = Profile.ProfileThumbType.USER,
                        title = ChatTheme.channelNameFormatter.formatChannelName(channel, user),
                        size = Profile.Size.SMALL,
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            // The formatted name goes through htmlWithBullets and is turned back into a plain
            // string with toString, then clipped to one line with an ellipsis.
            Text(
                text = htmlWithBullets(ChatTheme.channelNameFormatter.formatChannelName(channel, user)).toString(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // memberCount is passed twice, once to choose the plural form and once as the format
            // argument; in English 1 picks the singular form and 5 picks the plural form with 5
            // filled in.
            if (chatType == ChatType.GROUP) {
                Text(
                    text =
                        pluralStringResource(
                            R.plurals.ixretec_membersCount,
                            channel.memberCount,
                            channel.memberCount,
                        ),
                    color = IxretecTheme.colors.textSecondary,
                    style = MaterialTheme.typography.caption,
                )
            } else if (chatType == ChatType.COMMUNITY_MANAGEMENT) {
                // Community-management channels show a fixed caption instead of a count; DM and
                // any other chat type show no second line.
                Text(
                    text = stringResource(id = R.string.ixretec_channel_communityManagement_title),
                    color = IxretecTheme.colors.textSecondary,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
