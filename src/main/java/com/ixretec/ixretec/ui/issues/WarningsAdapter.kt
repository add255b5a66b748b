/*
 * Binds Issue items into warning rows with alternating backgrounds and passes row taps to an
 * IssueListener. Each ViewHolder looks up the adapter's items again when tapped, so a tap resolves
 * to the item at the holder's current position. The status badge is shown and tinted only when the
 * issue type has statusEnabled set to true.
 */
package com.ixretec.ixretec.ui.issues

import app.attachments.BaseListAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StatusStyles
import databinding.WarningItemBinding

class WarningsAdapter(context: Context, private val actionListener: IssueListener) :
    BaseListAdapter<Issue, WarningsAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(WarningItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside items yields null, and the holder then keeps its previous content
        // instead of throwing.
        val item = items.getOrNull(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    inner class ViewHolder(private val binding: WarningItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onItemClick() }
        }

        private fun onItemClick() {
            // bindingAdapterPosition is NO_POSITION (-1) while the row is being removed or
            // rebound, so getOrNull returns null and the tap is dropped.
            items.getOrNull(bindingAdapterPosition)?.let { actionListener.onIssueSelected(it) }
        }

        fun bind(warning: Issue) {
            // Alternate row backgrounds
            if (bindingAdapterPosition % 2 == 0) {
                // Even positions (0, 2, 4...) get colorBlue50 and odd ones get colorMessageIdle.
                binding.itemLayout.setBackgroundResource(R.color.colorBlue50)
            } else {
                binding.itemLayout.setBackgroundResource(R.color.colorMessageIdle)
            }
            binding.typeText.text = HtmlUtils.htmlWithBullets(warning.type.name + " | " + warning.type.category)
            if (warning.type.statusEnabled == true) {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = StatusStyles.statusLabel(context, warning.status)
                // mutate() gives this view its own drawable state, so recolouring this badge
                // leaves other views that use the same background resource untouched; the cast
                // requires that background to be a GradientDrawable.
                val background = binding.statusText.background.mutate() as GradientDrawable
                val statusColor = StatusStyles.statusColor(context, warning.status, true)
                background.setColor(statusColor)
                background.setStroke(1, statusColor)
                binding.statusText.background = background
                binding.statusText.setTextColor(StatusStyles.statusColor(context, warning.status, false))
            } else {
                binding.statusText.visibility = View.GONE
            }
            // Both branches here and for the status badge reset the view, so a recycled row never
            // keeps the previous warning's location or status.
            if (warning.locationString != null && warning.locationString.isNotEmpty()) {
                binding.locationText.text = HtmlUtils.htmlWithBullets(warning.locationString)
            } else {
                binding.locationText.text = ""
            }
        }
    }
}
