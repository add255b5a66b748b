/*
 * Lists TurnoverReport items as a vertical timeline in a RecyclerView, each row showing a period,
 * a deadline or missed-deadline subtitle, and nested answer rows. onBindViewHolder fills a row
 * from the report, then toggles the connector lines above and below it so the first and last rows
 * end the line. setUseShortLabels switches between two missed-deadline strings and forces a rebind
 * when the choice changes. Clicks pass the row's report to the constructor's callback.
 */
package com.ixretec.ixretec.ui.turnover

import app.attachments.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import databinding.TurnoverAnswerRowBinding
import databinding.TurnoverTimelineRowBinding
import viewextensions.hide
import viewextensions.show

class TurnoverTimelineAdapter(
    context: Context,
    private val onClickListener: (TurnoverReport) -> Unit
) : BaseListAdapter<TurnoverReport, TurnoverTimelineAdapter.TimelineViewHolder>(
    context
) {
    /**
     * Chooses the missed-deadline label: true gives missed_deadline_short2 and false gives
     * missed_deadline_short1.
     */
    private var useShortLabels = true

    fun setUseShortLabels(value: Boolean) {
        // Notifying only on a change avoids rebinding every row on repeated calls. RecyclerView
        // rebinds on a later layout pass, so the new value is already stored when onBindViewHolder
        // reads it.
        if (useShortLabels != value) {
            notifyDataSetChanged()
        }
        useShortLabels = value
    }

    class TimelineViewHolder(val binding: TurnoverTimelineRowBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val report = getItem(position)

        holder.binding.period.text = report.period.nameShort.capitalize()
        holder.binding.contactName.text = HtmlUtils.htmlWithBullets(report.scheme.name)

        val answerRows = holder.binding.fieldCards

        /**
         * Holders are reused, so answer rows from the previous report are removed before this
         * report's rows are added.
         */
        answerRows.removeAllViews()

        holder.binding.root.setOnClickListener { onClickListener(report!!) }

        if (report.status == TurnoverReport.Status.MISSED_DEADLINE) {
            holder.binding.top.isSelected = false
            holder.binding.subTitle.show()
            // The error color comes from a theme attribute, so the missed-deadline subtitle
            // follows the current theme.
            val errorColor =
                ThemeUtils.resolveColor(context, R.attr.errorColor)
            holder.binding.subTitle.text =
                ClickableSpanHelper.colorize(
                    context.getString(R.string.missed_deadline),
                    errorColor
                )

            // A missed deadline gets a single row with the filled-in group hidden and the expired
            // text shown, instead of the report's answers.
            val layoutAnswerField = TurnoverAnswerRowBinding.inflate(
                LayoutInflater.from(context),
                answerRows,
                false
            )
            layoutAnswerField.top.isSelected = false
            layoutAnswerField.filledInGroup.hide()
            layoutAnswerField.expiredText.show()
            if (useShortLabels) {
                layoutAnswerField.expiredText.text =
                    context.getString(R.string.missed_deadline_short2)
            } else {
                layoutAnswerField.expiredText.text =
                    context.getString(R.string.missed_deadline_short1)
            }
            answerRows.addView(layoutAnswerField.root)
        } else {
            holder.binding.top.isSelected = true
            holder.binding.subTitle.show()

            // While the deadline is ahead, the subtitle shows the formatted deadline; after it
            // passes, the subtitle is hidden.
            if (!report.isDeadlinePassed()) {
                holder.binding.subTitle.text =
                    TurnoverDeadlineLine.formatDeadline(
                        context,
                        report.deadline,
                        report.status,
                        TurnoverDeadlineLine.Size.MEDIUM
                    )
            } else {
                holder.binding.subTitle.hide()
            }

            // Fields
            val fields = report.turnoverFieldAnswers
            if (fields != null) {
                // This is the same filter as the card list: only answers whose value is the string
                // "0" are dropped, so a null answer still gets a row with an empty amount.
                val fields = fields.filter { it.answer?.value != "0" }

                for (field in fields) {
                    val layoutAnswerField = TurnoverAnswerRowBinding.inflate(
                        LayoutInflater.from(context),
                        answerRows,
                        false
                    )
                    layoutAnswerField.top.isSelected = true
                    layoutAnswerField.filledInGroup.show()
                    layoutAnswerField.expiredText.hide()

                    val turnoverField = report.scheme.getTurnoverField(field.questionId)
                    // The icon and label are set only when the scheme knows this questionId;
                    // otherwise the row shows just the amount over the layout defaults.
                    if (turnoverField != null) {
                        layoutAnswerField.rowIcon.setImageDrawable(
                            context.getDrawable(
                                turnoverField.getIconRes(context)
                            )
                        )
                        layoutAnswerField.rowLabel.text =
                            HtmlUtils.htmlWithBullets(turnoverField.question)
                    }
                    layoutAnswerField.rowAmount.text =
                        field.answer?.formattedValue

                    answerRows.addView(layoutAnswerField.root)
                }
            }
        }

        /**
         * Both lines are reset to visible first, because a recycled holder may have had one hidden
         * at its earlier position; in a list of one item, both end up hidden.
         */
        holder.binding.lineTop.show()
        holder.binding.lineBottom.show()
        if (position == 0) {
            holder.binding.lineTop.hide()
        }
        if (position == itemCount - 1) {
            holder.binding.lineBottom.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val binding =
            TurnoverTimelineRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimelineViewHolder(binding)
    }
}
