/*
 * Binds open turnover reports into RecyclerView rows, using either a full or a compact layout
 * chosen once by the constructor's viewType. onCreateViewHolder picks the holder class, and
 * onBindViewHolder fetches the item and hands it to that holder's bind. bind sets visibility, text
 * and click listeners from the report status, whether the period is ongoing, and whether
 * permissions contains "turnover.report.create". The actionsEnabled flag is read by both inner
 * holders and decides whether missed reports the user cannot file offer a contact button. Clicks
 * go back to the OnReportActionListener passed in.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import databinding.CompactReportItemBinding
import databinding.ReportItemBinding
import views.ViewUtils

class OpenTurnoverReportAdapter(context: Context, private val viewType: Int, private val actionListener: OnReportActionListener)
    : BaseListAdapter<OpenTurnoverReport, OpenTurnoverReportAdapter.BaseReportViewHolder>(context) {
    // When false, the contact button stays hidden for missed reports the user cannot submit
    private var actionsEnabled: Boolean = true

    /**
     * Contact buttons call onReportDetailsClicked, and report or action buttons call
     * onReportActionClicked.
     */
    interface OnReportActionListener {
        fun onReportDetailsClicked(report: OpenTurnoverReport)
        fun onReportActionClicked(report: OpenTurnoverReport)
    }

    companion object

    fun isActionsEnabled(): Boolean {
        return actionsEnabled
    }

    /**
     * Only a real change calls notifyDataSetChanged, so setting the same value again costs no
     * rebind.
     */
    fun setActionsEnabled(value: Boolean) {
        if (actionsEnabled != value) {
            notifyDataSetChanged()
        }
        actionsEnabled = value
    }

    override fun onBindViewHolder(holder: BaseReportViewHolder, position: Int) {
        // Asserts that an item exists at the position RecyclerView asks to bind.
        val report = this.getItem(position)!!

        holder.bind(report, context, actionListener)
    }

    abstract class BaseReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(report: OpenTurnoverReport, context: Context, listener: OnReportActionListener)
    }

    // viewType 0 uses the full report layout, any other value the compact one
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReportViewHolder {
        // The parameter is ignored in favour of this.viewType, so every row of one adapter shares
        // a layout; for example, an adapter built with 1 shows compact rows everywhere.
        return when (this.viewType) {
            0 -> {
                val binding = ReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReportViewHolder(binding)
            }
            else -> {
                val binding = CompactReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CompactReportViewHolder(binding)
            }
        }
    }

    inner class CompactReportViewHolder(private val binding: CompactReportItemBinding) : BaseReportViewHolder(binding.root) {
        override fun bind(report: OpenTurnoverReport, context: Context, listener: OnReportActionListener) {
            binding.periodName.text = report.period.nameShort.capitalize()
            binding.schemeName.text = HtmlUtils.htmlWithBullets(report.scheme.name)

            val deadline = TurnoverDeadlineLine.formatDeadline(context, report.deadline, report.status, TurnoverDeadlineLine.Size.SHORT)
            binding.timeLeft.text = deadline

            // timeLeft is visible only for OPEN reports; for other statuses the deadline text is
            // still set but hidden.
            if (report.status == TurnoverReport.Status.OPEN) {
                ViewUtils.show(binding.timeLeft)
            } else {
                ViewUtils.hide(binding.timeLeft)
            }

            // Each branch sets every view it handles because holders are recycled and would
            // otherwise keep an earlier row's visibility; any other status leaves these views as
            // they were.
            when (report.status) {
                TurnoverReport.Status.OPEN -> {
                    ViewUtils.hide(binding.buttonContact)
                    ViewUtils.hide(binding.deadlineExpired)
                    // A period that is not ongoing shows statusOpen, and an ongoing one shows
                    // statusOngoing instead.
                    if (!report.period.isOngoing()) {
                        ViewUtils.show(binding.statusOpen)
                        ViewUtils.hide(binding.statusOngoing)
                    } else {
                        ViewUtils.hide(binding.statusOpen)
                        ViewUtils.show(binding.statusOngoing)
                    }
                }
                TurnoverReport.Status.MISSED_DEADLINE -> {
                    ViewUtils.show(binding.deadlineExpired)
                    ViewUtils.hide(binding.statusOngoing)
                    ViewUtils.hide(binding.periodOngoing)
                    // With create permission, a missed report still shows statusOpen and no
                    // contact button; without it, contact appears only while actions are enabled.
                    if (report.permissions.contains("turnover.report.create")) {
                        ViewUtils.show(binding.statusOpen)
                        ViewUtils.hide(binding.buttonContact)
                    } else {
                        ViewUtils.hide(binding.statusOpen)
                        if (isActionsEnabled()) {
                            ViewUtils.show(binding.buttonContact)
                        } else {
                            ViewUtils.hide(binding.buttonContact)
                        }
                    }
                }
                else -> {}
            }

            // These listeners look the item up by bindingAdapterPosition at click time, so they
            // act on the row's current item and skip the callback when getItem returns null;
            // buttonAction and buttonReport both report an action click.
            binding.buttonContact.setOnClickListener {
                getItem(bindingAdapterPosition)?.let { listener.onReportDetailsClicked(it) }
            }
            binding.buttonAction.setOnClickListener {
                getItem(bindingAdapterPosition)?.let { listener.onReportActionClicked(it) }
            }
            binding.buttonReport.setOnClickListener {
                getItem(bindingAdapterPosition)?.let { listener.onReportActionClicked(it) }
            }
        }
    }

    inner class ReportViewHolder(private val binding: ReportItemBinding) : BaseReportViewHolder(binding.root) {
        override fun bind(report: OpenTurnoverReport, context: Context, listener: OnReportActionListener) {
            // All three buttons start hidden so that a recycled row shows only the one the branch
            // below turns on.
            ViewUtils.hide(binding.reportLinedBtn)
            ViewUtils.hide(binding.reportPrimaryBtn)
            ViewUtils.hide(binding.contactBtn)
            if (report.status == TurnoverReport.Status.MISSED_DEADLINE) {
                ViewUtils.show(binding.status)
                if (report.permissions.contains("turnover.report.create")) {
                    ViewUtils.show(binding.reportPrimaryBtn)
                    binding.deadlineText.setTextColor(ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary))
                    binding.deadlineText.text = TurnoverDeadlineLine.formatDeadline(context, report.deadline, report.status, TurnoverDeadlineLine.Size.FULL)
                    // This listener captures the report from bind time, whereas the contact and
                    // lined buttons re-read the item by position when clicked.
                    binding.reportPrimaryBtn.setOnClickListener { listener.onReportActionClicked(report)
                    }
                } else {
                    // Without create permission the deadline line becomes a short missed-deadline
                    // message, whose wording depends on whether the contact button is offered.
                    if (isActionsEnabled()) {
                        ViewUtils.show(binding.contactBtn)
                        binding.deadlineText.setText(context.getString(R.string.turnover_status_missed_deadline_text_short))
                    } else {
                        ViewUtils.hide(binding.contactBtn)
                        binding.deadlineText.setText(context.getString(R.string.turnover_status_missed_deadline_text_short_no_details))
                    }
                    binding.deadlineText.setTextColor(ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary))
                    binding.contactBtn.setOnClickListener {
                        getItem(bindingAdapterPosition)?.let { listener.onReportDetailsClicked(it) }
                    }
                }
            } else {
                ViewUtils.hide(binding.status)
                // Non-missed reports with an ongoing period get the lined button and the ongoing
                // label in onColorSecondaryContainer; otherwise they get the primary button and
                // the FULL formatted deadline.
                if (report.period.isOngoing()) {
                    ViewUtils.show(binding.reportLinedBtn)
                    binding.deadlineText.setTextColor(ThemeUtils.resolveColor(context, R.attr.onColorSecondaryContainer))
                    binding.deadlineText.setText(context.getString(R.string.turnover_status_ongoing))
                    binding.reportLinedBtn.setOnClickListener {
                        getItem(bindingAdapterPosition)?.let { listener.onReportActionClicked(it) }
                    }
                } else {
                    binding.deadlineText.setTextColor(ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary))
                    val deadlineString = TurnoverDeadlineLine.formatDeadline(context, report.deadline, report.status, TurnoverDeadlineLine.Size.FULL)
                    ViewUtils.show(binding.reportPrimaryBtn)
                    binding.deadlineText.text = deadlineString
                    binding.reportPrimaryBtn.setOnClickListener { listener.onReportActionClicked(report) }
                }
            }

            binding.periodName.text = report.period.nameShort.capitalize()
            binding.schemeName.text = HtmlUtils.htmlWithBullets(report.scheme.name)
        }
    }
}
