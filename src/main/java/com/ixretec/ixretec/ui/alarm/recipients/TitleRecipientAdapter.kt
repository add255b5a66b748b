/*
 * Adapter with a single row that shows a section title. The title is taken from the
 * DateSeparatorItem given at construction and used as a string resource id.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import app.attachments.DateSeparatorItem
import databinding.ItemTitleRecipientBinding

class TitleRecipientAdapter(context: Context, item: DateSeparatorItem<Int>) :
        BaseListAdapter<DateSeparatorItem<Int>?, TitleRecipientAdapter.TitleViewHolder>(context) {

    init {
        // Starts with exactly the one item passed to the constructor.
        setItems(listOf(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemTitleRecipientBinding =
                ItemTitleRecipientBinding.inflate(layoutInflater, parent, false)
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TitleRecipientAdapter.TitleViewHolder, position: Int) {
        val item = getItem(position)
        // Null is skipped because the list's element type allows null items.
        if (item != null) {
            holder.bind(item)
        }
    }

    class TitleViewHolder(
            private val binding: ItemTitleRecipientBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DateSeparatorItem<Int>) {
            // The title is cast to Int and resolved as a string resource. A title that is not an
            // Int throws ClassCastException.
            binding.textTitle.text = itemView.context.getString(item.title as Int)
        }
    }
}
