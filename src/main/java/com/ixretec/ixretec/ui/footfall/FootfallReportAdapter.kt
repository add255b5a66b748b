/*
 * Shows paged footfall reports in a list and passes taps back to the caller. Diffing relies on the
 * report's own id and content comparisons. Each view holder sets its click handler once, when
 * created, and sends its adapter position back. The adapter then looks up the item at that
 * position and hands it to the supplied listener, which may receive null for a placeholder.
 */
package com.ixretec.ixretec.ui.footfall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.util.HtmlUtils
import databinding.FootfallReportItemBinding

class FootfallReportAdapter(onClickListener: (FootfallReport?) -> Unit) : PagingDataAdapter<FootfallReport, FootfallReportAdapter.ReportViewHolder>(object : DiffUtil.ItemCallback<FootfallReport>() {
	override fun areItemsTheSame(oldItem: FootfallReport, newItem: FootfallReport): Boolean {
		return oldItem.areIdsEqual(newItem)
	}

	override fun areContentsTheSame(oldItem: FootfallReport, newItem: FootfallReport): Boolean {
		return oldItem.areContentsEqual(newItem)
	}
}) {

	private val onItemClickListener: (FootfallReport?) -> Unit

	init {
		onItemClickListener = onClickListener
	}

	override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
		// Placeholder positions return null and are skipped, so the holder keeps whatever text it
		// showed before.
		getItem(position)?.let { holder.bind(it) }
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
		val binding: FootfallReportItemBinding = FootfallReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ReportViewHolder(binding, onClickListener = ({ position -> notifyItemClicked(position) }))
	}

	private  fun notifyItemClicked(position: Int) {
		onItemClickListener.invoke(getItem(position))
	}

	class ReportViewHolder(private val binding: FootfallReportItemBinding, onClickListener: ((Int) -> Unit)) :
		RecyclerView.ViewHolder(binding.root) {
		fun bind(report: FootfallReport) {
			binding.title.text = HtmlUtils.htmlWithBullets(report.title)
			binding.description.text = HtmlUtils.htmlWithBullets(report.description)
		}

		init {
			binding.root.setOnClickListener {
				// The position is read when the click happens, not captured at creation, so it
				// stays right after items move. NO_POSITION occurs while a layout update is
				// pending.
				if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClickListener(bindingAdapterPosition)
			}
		}
	}
}
