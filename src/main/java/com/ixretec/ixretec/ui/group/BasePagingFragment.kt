/*
 * Binds FragmentMemberListBinding and gives BaseProfileListFragment its RecyclerView, a click
 * listener and GroupViewModel as its view model. When a profile is tapped, it logs an analytics
 * event with origin quicklist and navigates through GroupFragmentDirections to the account screen
 * or the company screen.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.databinding.FragmentMemberListBinding
import com.ixretec.ixretec.ui.memberlist.BaseProfileListFragment
import navigation.navigateSafelyToDirections

abstract class BasePagingFragment :
    BaseProfileListFragment<GroupViewModel, FragmentMemberListBinding>(
        2131558693
    ) {

    /**
     * This fragment supplies no swipe-to-refresh view to the base class.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout? = null



    private val itemClickListener = object : ProfileItemClickListener {
        override fun onClick(item: ProfileListItem, sharedElement: View) {
            // Only ACCOUNT items open the account screen. Every other profile type falls through
            // to the company screen, and in both cases the item id is passed as the argument.
            if (item.profileType == ProfileListItem.TYPE.ACCOUNT) {
                analytics.logEvent(
                    "view_user_profile",
                    bundleOf("origin" to "quicklist")
                )
                val directions =
                    GroupFragmentDirections.toAccountFragment(item.id)
                this@BasePagingFragment.navigateSafelyToDirections(directions)

            } else {
                analytics.logEvent(
                    "view_company_profile",
                    bundleOf("origin" to "quicklist")
                )
                val directions =
                    GroupFragmentDirections.toCompanyFragment(item.id)
                this@BasePagingFragment.navigateSafelyToDirections(directions)
            }

        }

    }

    override val viewModelClass: Class<GroupViewModel>
        get() = GroupViewModel::class.java

    override val itemListener: ProfileItemClickListener get() = itemClickListener

    override val recyclerView: RecyclerView get() {
        return binding.recyclerView
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMemberListBinding = FragmentMemberListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once this page's view exists, this starts the enter transition that GroupFragment
        // postpones in onCreate; without such a call, the parent's postponed transition would stay
        // on hold.
        parentFragment?.startPostponedEnterTransition()
    }
}
