/*
 * Feeds a two-page ViewPager2. Position 1 gives MyBookingsFragment, and any other position gives
 * BookableListFragment. Each call creates a new fragment.
 */
package com.ixretec.ixretec.ui.booking

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> MyBookingsFragment()
        else -> BookableListFragment()
    }
}
