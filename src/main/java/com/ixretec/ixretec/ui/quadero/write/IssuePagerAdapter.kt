/*
 * Supplies the three pages of the issue form in fixed order: category, details, then contact. Item
 * ids come from the base class's item key for each position.
 */
package com.ixretec.ixretec.ui.quadero.write

import android.content.Context
import androidx.fragment.app.FragmentManager
import common.ItemIdProvider
import form.FormPagerAdapter
import form.FormStep

class IssuePagerAdapter(fragmentManager: FragmentManager, context: Context) : FormPagerAdapter(fragmentManager, context),
    ItemIdProvider {
    override fun getItemId(position: Int) = getItemKey(position)

    override fun getItem(position: Int): FormStep =
        when (position) {
            1 -> IssueDetailsFragment.newInstance()
            2 -> ContactStepFragment.create()
            else -> CategoryStepFragment.newInstance()
        }

    override fun getCount() = 3
}
