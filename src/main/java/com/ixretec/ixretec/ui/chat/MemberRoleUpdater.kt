/*
 * Switches one member's channel role by collecting the view model's edit flow in the fragment's
 * view lifecycle scope. The work is cancelled when the view is destroyed, and each emitted status
 * goes to ResourceStatusCollector.
 */
package com.ixretec.ixretec.ui.chat

import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.api.model.ChannelRole
import io.getstream.chat.android.models.Member
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MemberRoleUpdater(
    private val fragment: GroupChatMembersFragment,
    private val member: Member,
    private val role: ChannelRole
) {
    fun updateRole(): Job {
        return fragment
            .viewLifecycleOwner
            .lifecycleScope
            .launch {
                fragment
                    .membersViewModel
                    .editChannelRole(member.user.id, role)
                    .collect(ResourceStatusCollector(fragment))
            }
    }
}
