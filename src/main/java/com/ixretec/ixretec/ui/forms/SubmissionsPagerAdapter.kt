/*
 * Supplies the submissions pager tabs: the form list, the user's own submissions and, when
 * canManage is true, managed submissions.
 */
package com.ixretec.ixretec.ui.forms

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SubmissionsPagerAdapter(fragment: Fragment, private val canManage: Boolean) : FragmentStateAdapter(fragment) {
    /**
     * Without canManage, position 2 is never requested, so the manage tab is hidden.
     */
    override fun getItemCount() = if (canManage) 3 else 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> RequestFormListFragment()
            1 -> MySubmissionsFragment()
            2 -> ManageSubmissionsFragment()
            else -> ManageSubmissionsFragment()
        }
    }
}
