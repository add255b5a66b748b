/*
 * Shows custom field entries in a RecyclerView, one row per entry, with the definition name in
 * bold and the value resolved against the row's context. Both texts are rendered through
 * HtmlUtils, and ListAdapter diffs each new list using the companion callback.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.CustomFieldEntry
import com.ixretec.ixretec.api.model.getValueOfCustomField
import com.ixretec.ixretec.util.HtmlUtils
import databinding.CustomFieldItemBinding

class CustomFieldAdapter : ListAdapter<CustomFieldEntry, CustomFieldAdapter.CustomFieldViewHolder>(CustomFieldDiffCallback) {

    /**
     * Rows are matched by definition name, but their contents count as the same only for the very
     * same instance. A new object with equal values is therefore still rebound.
     */
    companion object CustomFieldDiffCallback : DiffUtil.ItemCallback<CustomFieldEntry>() {
        override fun areItemsTheSame(
            oldItem: CustomFieldEntry,
            newItem: CustomFieldEntry
        ): Boolean {
            return oldItem.definition.name == newItem.definition.name
        }

        override fun areContentsTheSame(
            oldItem: CustomFieldEntry,
            newItem: CustomFieldEntry
        ): Boolean {
            return oldItem === newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldViewHolder {
        val binding: CustomFieldItemBinding = CustomFieldItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CustomFieldViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomFieldViewHolder, position: Int) {
        val customField = getItem(position)
        holder.bind(customField)
    }

    class CustomFieldViewHolder(private val binding: CustomFieldItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(customField: CustomFieldEntry) {
            // The opening bold tag in front of the name makes it render bold.
            binding.fieldName.text = HtmlUtils.htmlWithBullets("<b>${customField.definition.name}")
            binding.fieldValue.text = HtmlUtils.htmlWithBullets("${customField.getValueOfCustomField(itemView.context)}")
        }
    }


}
