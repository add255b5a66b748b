/*
 * Shows paged TurnoverReport items as cards in a RecyclerView, with a nested row for each non-zero
 * field answer. onCreateViewHolder inflates a bare card, and onBindViewHolder fills it from the
 * report. Binding chooses between a missed-deadline layout and one with a deadline line and answer
 * rows. Clicks on a card pass that report to the constructor's callback. DIFF_CALLBACK lets the
 * paging adapter decide which cards to keep, move or rebind when a new list arrives.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import databinding.TurnoverFieldAnswerBinding
import databinding.TurnoverReportCardBinding
import androidx.paging.PagedListAdapter
import viewextensions.hide
import viewextensions.show

class TurnoverReportAdapter(
    private val context: Context,
    private val onClickListener: (TurnoverReport) -> Unit
) : PagedListAdapter<TurnoverReport, TurnoverReportAdapter.ReportViewHolder>(
    DIFF_CALLBACK
) {
    class ReportViewHolder(val binding: TurnoverReportCardBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val report = getItem(position)!!

        holder.binding.period.text = report.period.nameShort.capitalize()
        holder.binding.quarter.text = report.period.nameMedium.capitalize()
        holder.binding.contactName.text =
            HtmlUtils.htmlWithBullets(report.scheme.name)

        val fieldCards = holder.binding.fieldCards

        /**
         * Holders are reused, so the previous report's answer rows are cleared before new ones are
         * added; without this, rows from earlier binds would pile up.
         */
        fieldCards.removeAllViews()

        holder.binding.root.setOnClickListener { onClickListener(report) }

        /**
         * A missed deadline hides the deadline line and shows no answer rows at all, even if the
         * report has answers.
         */
        if (report.status == TurnoverReport.Status.MISSED_DEADLINE) {
            holder.binding.top.isSelected = false

            holder.binding.deadlineExpired.show()
            holder.binding.periodOngoing.hide()
            holder.binding.deadlineExpired.text = context.getString(R.string.missed_deadline)
        } else {
            holder.binding.top.isSelected = true

            holder.binding.deadlineExpired.hide()

            // Deadline row
            if (!report.isDeadlinePassed()) {
                // The deadline line only appears while the deadline is still ahead; once it has
                // passed, the line is hidden rather than left with stale text.
                holder.binding.periodOngoing.show()
                val deadlineText =
                    TurnoverDeadlineLine.formatDeadline(
                        context,
                        report.deadline,
                        report.status,
                        TurnoverDeadlineLine.Size.MEDIUM
                    )
                holder.binding.periodOngoing.text = deadlineText
            } else {
                holder.binding.periodOngoing.hide()
            }

            // Fields
            val fields = report.turnoverFieldAnswers
            if (fields != null) {
                // Only answers whose value is exactly the string "0" are dropped, while a null
                // answer or value is kept, so values "0", "1200" and null give two rows.
                val fields =
                    fields.filter { it -> it.answer?.value != "0" }

                fields.forEachIndexed { _, it ->
                    val layoutAnswerField = TurnoverFieldAnswerBinding.inflate(
                        LayoutInflater.from(context),
                        fieldCards,
                        false
                    )

                    // If the scheme has no field for this questionId, the icon keeps whatever the
                    // freshly inflated layout shows.
                    val field = report.scheme.getTurnoverField(it.questionId)

                    if (field != null) {
                        layoutAnswerField.icon.setImageDrawable(
                            context.getDrawable(
                                field.getIconRes(
                                    context
                                )
                            )
                        )
                    }
                    layoutAnswerField.turnover.text = it.answer?.formattedValue

                    // The first delta whose turnoverFieldId equals the answer's questionId is
                    // used. With no match or no previousPeriod, the comparison text stays at the
                    // layout default, and because each row is inflated new, no text is left over
                    // from an earlier bind.
                    val delta =
                        report.turnoverDeltas?.find { delta -> delta.turnoverFieldId == it.questionId }
                    if (delta != null && delta.previousPeriod != null) {
                        layoutAnswerField.comparedToLastQuarter.text =
                            TurnoverDeadlineLine.formatDelta(
                                context,
                                delta.previousPeriod
                            )
                    }
                    fieldCards.addView(layoutAnswerField.root)
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<TurnoverReport>() {
                override fun areContentsTheSame(
                    oldItem: TurnoverReport,
                    newItem: TurnoverReport
                ): Boolean {

                    return oldItem.areContentsEqual(newItem)
                }

                // Decides whether two items are the same card, so areIdsEqual controls which cards
                // are kept or animated as moves rather than replaced; areContentsTheSame is then
                // asked only for such pairs and a false result rebinds the card.
                override fun areItemsTheSame(
                    oldItem: TurnoverReport,
                    newItem: TurnoverReport
                ): Boolean {
                    return oldItem.areIdsEqual(newItem)
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding =
            TurnoverReportCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportViewHolder(binding)
    }

}
