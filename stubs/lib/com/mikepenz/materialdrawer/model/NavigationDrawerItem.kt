// Stand-in for com.mikepenz:materialdrawer-nav (not served): a drawer item that navigates to resId.
package com.mikepenz.materialdrawer.model

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/** Wraps [item]; its identifier is [resId], the destination or action that a click navigates to. */
class NavigationDrawerItem<VH : RecyclerView.ViewHolder>(
    val resId: Int,
    val item: IDrawerItem<VH>
) : IDrawerItem<VH> by item {
    init {
        item.identifier = resId.toLong()
    }
}
