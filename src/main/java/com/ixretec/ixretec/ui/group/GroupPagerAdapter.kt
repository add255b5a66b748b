/*
 * Picks a group screen's pages from the quick list's entity counts: a company page if that count
 * is non-null, then a household page if that count is non-null, then always a members page, which
 * gives one to three pages. createFragment calls the stored factory for its position, so each call
 * builds a new fragment.
 */
package com.ixretec.ixretec.ui.group

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixretec.ixretec.api.model.QuickList

class GroupPagerAdapter(fragment: Fragment, quickList: QuickList) : FragmentStateAdapter(fragment) {

  private val factories = mutableListOf<() -> Fragment>()

  init {
    if (quickList.entityCounts.company != null) {
      factories += ::createCompanyFragment
    }
    if (quickList.entityCounts.household != null) {
      factories += ::createHouseholdFragment
    }
    factories += ::createDefaultFragment
  }


  private fun createCompanyFragment() = AdminsPagingFragment()

  private fun createDefaultFragment() = MembersPagingFragment()

  private fun createHouseholdFragment() = GuestsPagingFragment()

  override fun getItemCount() = factories.size

  override fun createFragment(position: Int) = factories[position]()

}
