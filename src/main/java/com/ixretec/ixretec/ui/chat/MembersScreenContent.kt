/*
 * Connects the group chat members Compose screen to the fragment. It feeds the screen the filtered
 * members, the search query and the channel from the view model. Each screen callback becomes a
 * view model call, a navigation step or an analytics event. Removing a member observes a result
 * tied to the view lifecycle and shows a snackbar. Role changes are handed to MemberRoleUpdater.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import helpers.ChannelUtils
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import ui.chat.compose.GroupChatMembersScreen
import io.getstream.chat.android.models.Member
import app.di.GlobalDirections

class MembersScreenContent(
    private val fragment: GroupChatMembersFragment,
    private val view: ComposeView
) {
    @Composable
    fun content() {
        GroupChatMembersScreen(
            chatMembers = getMembers(),
            selectedChannel = fragment.membersViewModel.getChannel(),
            user = fragment.membersViewModel.getCurrentUser(),
            memberCount = fragment.membersViewModel.getChannel().memberCount,
            onNavigateBack = { navigateUp(fragment) },
            searchQuery = getQuery(),
            onSearchQueryChange = { query -> searchMembers(fragment, query) },
            onNavigateAccount = { accountId -> openUserProfile(fragment, accountId) },
            onRemoveMemberClick = { removeMember(fragment, view, it) },
            onAddMembersClick = { openMemberPicker(fragment) },
            onEditChannelRoleClick = { editMemberRole(fragment, it) }
        )
    }

    /**
     * The first composition shows an empty list until the filtered members flow emits.
     */
    @Composable
    private fun getMembers(): List<Member> =
        fragment.membersViewModel.getFilteredMembers().collectAsState(initial = emptyList()).value

    /**
     * Starts as an empty string until the view model's query flow emits.
     */
    @Composable
    private fun getQuery(): String =
        fragment.membersViewModel.getSearchQuery().collectAsState(initial = "").value

    private fun navigateUp(fragment: GroupChatMembersFragment) =
        fragment.findNavController().navigateUp()

    private fun searchMembers(fragment: GroupChatMembersFragment, query: String) {
        // Logged on every query change, with the channel id only and not the query text.
        fragment.analytics.logEvent("query_chat_member", bundleOf("item_id" to fragment.argsModel.cid))
        fragment.membersViewModel.setSearchQuery(query)
    }

    private fun removeMember(fragment: GroupChatMembersFragment, view: ComposeView, memberId: String) {
        fragment.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf("screen_name" to "chat_remove_member", "item_id" to fragment.argsModel.cid, "chat_type" to ChannelUtils.getChatType(fragment.membersViewModel.getChannel()))
        )

        // Sends a request whose third argument lists just this member id, with the first two left
        // null. The observer is bound to the view lifecycle owner, so results arriving after the
        // view is destroyed are not shown.
        fragment.membersViewModel
            .editChannel(fragment.argsModel.cid, EditChannelRequest(null, null, listOf(memberId)))
            .observe(fragment.viewLifecycleOwner) { showResult(view, it) }
    }

    private fun showResult(view: ComposeView, resource: Resource<Unit>) { when (resource.status) {
        Resource.Status.LOADING -> {}
        Resource.Status.SUCCESS -> Snackbar.make(view, R.string.message_member_removed, Snackbar.LENGTH_SHORT).show()
        Resource.Status.ERROR   -> Snackbar.make(view, R.string.error_message_member_removed, Snackbar.LENGTH_SHORT).show()
    }}

    /**
     * The chat type is worked out from the current channel at click time and passed with the
     * channel id to the member picker.
     */
    private fun openMemberPicker(fragment: GroupChatMembersFragment) = fragment.findNavController()
        .navigate(
            AddChatGroupMemberDirections.toAction(
                fragment.argsModel.cid,
                ChannelUtils.getChatType(fragment.membersViewModel.getChannel())
            )
        )

    private fun editMemberRole(fragment: GroupChatMembersFragment, member: Member) {
        fragment.analytics.logEvent("chat_edit_member_role", bundleOf("item_id" to fragment.argsModel.cid))
        MemberRoleUpdater(fragment, member, member.getNewRole()).updateRole()
    }

    private fun openUserProfile(fragment: GroupChatMembersFragment, accountId: String) = fragment.findNavController()
        .navigate(GlobalDirections.accountFragment(accountId))

    /**
     * Toggles the role. A member whose channelRole equals the CHANNEL_MEMBER value becomes
     * CHANNEL_MODERATOR. Any other value, whether moderator or unrecognised, becomes
     * CHANNEL_MEMBER.
     */
    private fun Member.getNewRole(): ChannelRole =
        takeIf { channelRole == ChannelRole.CHANNEL_MEMBER.value }?.let { ChannelRole.CHANNEL_MODERATOR } ?: ChannelRole.CHANNEL_MEMBER
}
