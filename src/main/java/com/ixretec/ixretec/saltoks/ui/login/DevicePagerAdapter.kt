/*
 * Supplies ViewPager2 with one DevicePageFragment per slide, built from the slide at the requested
 * position; the page count is the list size.
 */
package com.ixretec.ixretec.saltoks.ui.login

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DevicePagerAdapter(
    fragment: Fragment,
    private val items: List<SaltoWalkthroughSlide>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return DevicePageFragment.newInstance(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
