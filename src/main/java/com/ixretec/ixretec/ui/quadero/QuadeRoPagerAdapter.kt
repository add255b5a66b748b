/*
 * Feeds a ViewPager2 two IssueListFragment pages: position 0 lists "allIssues" and the other
 * position lists "myIssues".
 */
package com.ixretec.ixretec.ui.quadero

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class QuadeRoPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) return IssueListFragment.newInstance("allIssues")
        return IssueListFragment.newInstance("myIssues")
    }
}
