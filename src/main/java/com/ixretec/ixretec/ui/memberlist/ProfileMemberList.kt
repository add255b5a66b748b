package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import hj.g_2
import q3.f0_2

class ProfileMemberList : PagingMemberListFragment() {
    /**
     * Pages household members into the shared paging member list.
     */
    override fun getPagingDataFlow(): MemberListViewModel.() -> g_2<f0_2<ProfileListItem>> = MemberListViewModel::getHouseholdMembers
}
