/*
 * Builds one member tab fragment per entry of memberTypes for a ViewPager2, choosing the fragment
 * class by the type string at that position.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MemberPagerAdapter(parentFragment: Fragment, private val memberTypes: List<String>) : FragmentStateAdapter(
    parentFragment
) {

    override fun createFragment(position: Int): Fragment {
        // Unrecognised type strings fall back to the company list.
        return when (memberTypes[position]) {
            "company" -> CompanyMembersFragment()
            "household" -> ProfileMemberList()
            "account" -> AllMembersFragment()
            else -> CompanyMembersFragment()
        }
    }

    override fun getItemCount(): Int {
        return memberTypes.size
    }
}
