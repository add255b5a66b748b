/*
 * Shows a list of strings, each rendered through `HtmlUtils.htmlWithBullets` into one text row,
 * with updates computed by `ListAdapter` using DiffUtil.
 */
package app.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.util.HtmlUtils
import databinding.TextItemBinding

class StringListAdapter : ListAdapter<String, StringListAdapter.StringViewHolder>(
    object : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        /**
         * Every pair counts as the same item, so DiffUtil matches rows without regard to identity
         * and relies on string equality in `areContentsTheSame` to decide which rows are rebound.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return true
        }
    }
) {
    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StringViewHolder(TextItemBinding.inflate(inflater, parent, false))
    }

    class StringViewHolder(private val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(item: String) {
            // The string is treated as HTML markup, not plain text.
            val textString = HtmlUtils.htmlWithBullets(item)
            binding.text.text = textString
        }
    }
}
