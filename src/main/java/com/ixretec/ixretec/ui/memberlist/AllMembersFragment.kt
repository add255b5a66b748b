/*
 * Names the member list this page shows: it hands its base class a function that picks the
 * companyDetails paging flow from a MemberListViewModel.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 * A fragment that displays the list from [MemberListViewModel.companyDetails].
 */
@AndroidEntryPoint
class AllMembersFragment : Hilt_MemberActionFragment() {

    /**
     * The getter builds a new lambda on each read; it only selects the flow and does not collect
     * it.
     */
    override val pagingDataFlow: (viewModel: MemberListViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { viewModel: MemberListViewModel -> viewModel.companyDetails }
}
