/*
 * Shows bookable categories as a checkbox list and records the ticked ones in a mutable set that
 * the caller supplies and reads back. Each holder wires its listeners once, in init. bind then
 * sets each checkbox from the set, so a recycled row shows the tick of its current item. The set
 * is shared and changed in place, so the caller sees every change at once.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.ListItemBookableCategoryBinding
import extensions.disableDoubleClick
import extensions.enableSafeClick

class CategorySelectionAdapter(
    context: Context,
    var checkedCategories: MutableSet<BookableCategory>
): BaseListAdapter<BookableCategory, CategorySelectionAdapter.CategoryViewHolder>(context) {
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // When getItem yields null, the holder is not rebound and keeps what it showed before.
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ListItemBookableCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: ListItemBookableCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.arrow.disableDoubleClick()
            binding.checkBox.enableSafeClick()
            binding.image.enableSafeClick()
            // Keep the checked set in sync with the checkbox state
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                getItem(bindingAdapterPosition)?.let {
                    // Setting isChecked in bind also fires this listener, but it only re-adds or
                    // re-removes an item whose membership already matches, so the set stays
                    // unchanged.
                    if (isChecked) { checkedCategories.add(it) }
                    else { checkedCategories.remove(it) }
                }
            }
            // A tap anywhere on the row toggles the checkbox, so the set is updated only through
            // the listener above.
            binding.root.setOnClickListener { binding.checkBox.toggle() }
        }
        fun bind(item: BookableCategory) {
            val context = itemView.context
            binding.title.text = item.name.htmlWithBullets()
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, item.getIconRes(context)))
            binding.checkBox.isChecked = checkedCategories.contains(item)
        }
    }
}
