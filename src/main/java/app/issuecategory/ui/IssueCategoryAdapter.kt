/*
 * Binds issue categories to rows and reports taps and checkbox changes back through the two
 * callbacks. In selectable mode the arrow and name navigate while a checkbox marks the category;
 * otherwise the whole row is one tap target. selectedIds keeps checked ids across view recycling,
 * is seeded by the owning fragment, and is updated after each checkbox report.
 */
package app.issuecategory.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import views.ViewUtils
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.databinding.IssueCategoryItemBinding
import com.ixretec.ixretec.util.HtmlUtils

class IssueCategoryAdapter(
        context: Context,
        val selectable: Boolean,
        val onClick: (IssueCategory) -> Unit,
        val onCheckChange: (IssueCategory, Boolean) -> Unit) : BaseListAdapter<IssueCategory, IssueCategoryAdapter.ViewHolder>(context) {

    val selectedIds = mutableSetOf<String>()
    private val selectedPaths = mutableListOf<List<String>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = IssueCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item leaves the holder showing whatever it was bound to before.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ViewHolder(private val binding: IssueCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: IssueCategory) {
            binding.name.text = HtmlUtils.htmlWithBullets(category.name)
            if (selectable) {
                binding.arrow.setOnClickListener { onClick(category) }
                binding.name.setOnClickListener { onClick(category) }
            } else {
                // Outside selectable mode there is no checkbox, so a tap anywhere on the row leads
                // to onClick.
                binding.root.setOnClickListener { onClick(category) }
            }
            
            // The arrow only appears for categories with children, the ones that can be opened.
            if (category.hasChildren) {
                ViewUtils.show(binding.arrow)
            } else {
                ViewUtils.hide(binding.arrow)
            }

            if (selectable) {
                ViewUtils.show(binding.checkBox)
                // Drop the recycled holder's listener so restoring the state reports no change
                binding.checkBox.setOnCheckedChangeListener(null)
                // Checked state comes from selectedIds, not from the recycled view, so a reused
                // row shows the right box.
                binding.checkBox.isChecked = category.id in selectedIds
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    onCheckChange(category, isChecked)
                    if (isChecked) {
                        selectedIds.add(category.id)
                    } else {
                        selectedIds.remove(category.id)
                    }
                }
            } else {
                ViewUtils.hide(binding.checkBox)
            }
        }
    }

}
