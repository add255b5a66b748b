/*
 * Selects the companyItems paging flow of GroupViewModel as the list source for this
 * GroupApprovalBottomSheetBase subclass.
 */
package com.ixretec.ixretec.ui.group

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import kotlinx.coroutines.flow.Flow

class AdminsPagingFragment : GroupApprovalBottomSheetBase() {

    override val pagingDataFlow: (GroupViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { it.companyItems }
}
