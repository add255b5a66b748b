/*
 * A `BaseListAdapter` holding title rows, each showing a string resolved from the `Int` resource
 * id in a `DateSeparatorItem`. It starts with one row when given an item and empty otherwise.
 */
package app.ui.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import app.attachments.DateSeparatorItem
import databinding.TitleItemBinding

class TitleResAdapter(context: Context, dateSeparatorItem: DateSeparatorItem<Int>?) :
    BaseListAdapter<DateSeparatorItem<Int>, TitleResAdapter.TitleViewHolder>(context) {

    init {
        // A null item leaves the adapter empty; a non-null one becomes its only row.
        dateSeparatorItem?.let { setItems(listOf(it)) }
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val item = getItem(position)
        // A null item at this position leaves the recycled row unchanged.
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TitleViewHolder(TitleItemBinding.inflate(inflater, parent, false))
    }

    class TitleViewHolder(private val binding: TitleItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(item: DateSeparatorItem<Int>) {
            // `item.title` is a string resource id, resolved through the row's own context.
            binding.title.text = itemView.context.getString(item.title)
        }
    }
}
