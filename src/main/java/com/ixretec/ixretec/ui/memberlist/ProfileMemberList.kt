package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

class ProfileMemberList : PagingMemberListFragment() {
    /**
     * Pages household members into the shared paging member list.
     */
    override fun getPagingDataFlow(): MemberListViewModel.() -> Flow<PagingData<ProfileListItem>> = MemberListViewModel::getHouseholdMembers
}
