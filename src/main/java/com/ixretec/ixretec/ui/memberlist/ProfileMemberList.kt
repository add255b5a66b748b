/*
 * Plugs MemberListViewModel::householdMembers in as the pagingDataFlow, the receiver function that
 * picks which paged profile list the inherited screen shows.
 */
package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

class ProfileMemberList : Hilt_MemberSettingsFragment() {
    override val pagingDataFlow: MemberListViewModel.() -> Flow<PagingData<ProfileListItem>> = MemberListViewModel::householdMembers
}
