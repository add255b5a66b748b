/*
 * Shows the member-role label for a channel member. The label depends only on whether the member's
 * channel role equals the member role value.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChannelRole
import io.getstream.chat.android.models.Member

/**
 * Slot for the role label inside a MemberRole menu item.
 */
open class MemberRoleMenuItem(
    private val member: Member
) {

    @Composable
    open fun RenderRoleLabel(scope: RowScope) {
        // Any role other than the member value shows the admin label, including a missing role.
        if (member.channelRole == ChannelRole.CHANNEL_MEMBER.value) Text(text = stringResource(R.string.channel_role_member)) else Text(
                stringResource(R.string.channel_role_admin))
    }
}
