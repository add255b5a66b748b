/*
 * Selects the accountItems paging flow of GroupViewModel as the list source for this
 * GroupBottomSheetBase subclass.
 */
package com.ixretec.ixretec.ui.group

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import kotlinx.coroutines.flow.Flow

class MembersPagingFragment : GroupBottomSheetBase() {

    override val pagingDataFlow: (GroupViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { it.accountItems }
}
