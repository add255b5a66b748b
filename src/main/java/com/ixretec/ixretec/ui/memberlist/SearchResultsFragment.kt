/*
 * Shows member search results: it gives its detail-fragment base class the searchResults paging
 * flow and a composable empty state.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import app.ixretec.compose.EmptyState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 * A fragment that displays the member search results.
 */
@AndroidEntryPoint
class SearchResultsFragment : Hilt_MemberDetailFragment() {

    /**
     * MemberListFragment adds this fragment only while the search query is non-empty, so this flow
     * is read during an active search.
     */
    override val pagingDataFlow: (viewModel: MemberListViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { viewModel: MemberListViewModel -> viewModel.searchResults }

    /**
     * Every read returns a lambda that draws the logo with the loading_list text and no title.
     */
    override val contentLambda: (@Composable () -> Unit)? get() {
        return {
            EmptyState(
                iconRes = R.drawable.ic_logo,
                title = null,
                subtitle = stringResource(id = R.string.loading_list)
            )
        }
    }
}
