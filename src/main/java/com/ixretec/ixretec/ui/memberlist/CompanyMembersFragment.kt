/*
 * Lists company members by giving its view-fragment base class a function that picks the
 * companyMembers paging flow from a MemberListViewModel.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 * A fragment that displays the list from [MemberListViewModel.companyMembers].
 */
@AndroidEntryPoint
class CompanyMembersFragment : Hilt_MemberViewFragment() {

    /**
     * This differs from AllMembersFragment in two ways: the view-model flow it selects and the
     * base class it extends.
     */
    override val pagingDataFlow: (viewModel: MemberListViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { viewModel: MemberListViewModel -> viewModel.companyMembers }
}
