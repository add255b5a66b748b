/*
 * Supplies the discounts tab pages: all, favorites and, only when canCreateDiscount is true, the
 * user's own discounts as a third page.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscountPagerAdapter(
  fragment: Fragment,
  private val canCreateDiscount: Boolean
) : FragmentStateAdapter(fragment) {
  override fun getItemCount(): Int = if (canCreateDiscount) 3 else 2

  override fun createFragment(position: Int): Fragment = when (position) {
    0 -> DiscountListFragment.newInstance("all")
    1 -> DiscountListFragment.newInstance("favorites")
    else -> AllMyDiscountsFragment()
  }
}
