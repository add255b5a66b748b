/*
 * Provides the concrete pieces the shared profile-list fragment needs for the profile_list layout.
 * It names MemberListViewModel as the view model class and takes the recycler view, swipe-refresh
 * layout and Compose empty-state view from the generated binding. Subclasses still supply
 * pagingDataFlow.
 */
package com.ixretec.ixretec.ui.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import databinding.ProfileListBinding

abstract class BaseMemberListFragment :
    BaseProfileListFragment<MemberListViewModel, ProfileListBinding>(R.layout.profile_list) {
    override val viewModelClass = MemberListViewModel::class.java

    override val recyclerView: RecyclerView
        get() = binding.recyclerView
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout
    override val emptyStateView: ComposeView
        get() = binding.emptyStateView

    /**
     * Passing false for attachToParent lets the fragment manager add the returned root to the
     * container itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileListBinding =
        ProfileListBinding.inflate(inflater, container, false)
}
