/*
 * Binds the targeting list: a target becomes a check box, and every other item becomes a plain
 * text row. Both kinds report to one listener, and a category tap arrives as a checked event.
 */
package com.ixretec.ixretec.ui.targeting

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the targeting dropdown: a category opens on a tap, a target is a check box that
 * reports its new state.
 */
class TargetingAdapter(
    private val context: Context,
    private val listener: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemChecked(item: TargetingViewModel.ListItem, isChecked: Boolean)
    }

    private var items: List<TargetingViewModel.ListItem> = emptyList()

    fun setItems(items: List<TargetingViewModel.ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is TargetingViewModel.ListItem.TargetItem) TYPE_TARGET else TYPE_CATEGORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_TARGET) CheckBox(context) else TextView(context)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TargetingViewModel.ListItem.TargetItem -> (holder.itemView as CheckBox).apply {
                // The old listener comes off first, since setting isChecked on a reused box would
                // otherwise report the change against the item it showed before.
                setOnCheckedChangeListener(null)
                text = item.name
                isChecked = item.isSelected
                // Attached after the state is set, so only a user toggle reaches the listener.
                setOnCheckedChangeListener { _, checked -> listener.onItemChecked(item, checked) }
            }
            is TargetingViewModel.ListItem.CategoryItem -> (holder.itemView as TextView).apply {
                text = item.name
                // Categories reuse the check callback and always pass true.
                setOnClickListener { listener.onItemChecked(item, true) }
            }
        }
    }

    private companion object {
        /**
         * These values only tell the two view kinds apart when views are recycled.
         */
        const val TYPE_CATEGORY = 0
        const val TYPE_TARGET = 1
    }
}
