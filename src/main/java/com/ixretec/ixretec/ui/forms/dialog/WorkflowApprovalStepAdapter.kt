/*
 * Shows workflow approval steps as list rows. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the step at that position to ApprovalStepViewHolder.bind. That method
 * fills in the name, a details text and the status icon. The details text holds a pending or
 * declined label, or the list of approvals when there are any.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import app.databinding.ItemWorkflowApprovalStepBinding
import app.datetime.DateTimeHelper
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ApprovalStepStatus
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import com.ixretec.ixretec.util.HtmlUtils

class WorkflowApprovalStepAdapter(context: Context)
    : BaseListAdapter<WorkflowSubjectApprovalStep, WorkflowApprovalStepAdapter.ApprovalStepViewHolder>(
        context
) {
    override fun onBindViewHolder(holder: ApprovalStepViewHolder, position: Int) {
        val step = getItem(position)
        // When getItem gives null, bind is skipped, so a recycled row keeps what it showed before.
        if (step != null) {
            holder.bind(step)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalStepViewHolder {
        val binding = ItemWorkflowApprovalStepBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return ApprovalStepViewHolder(binding)
    }

    class ApprovalStepViewHolder(private val binding: ItemWorkflowApprovalStepBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(step: WorkflowSubjectApprovalStep) {
            binding.nameText.text = HtmlUtils.htmlWithBullets(step.name)
            val dateFormat = DateTimeHelper.createDateFormat("dd-MM-yyyy HH:mm")

            // For any other status no label is set here, so a recycled row keeps its old details
            // text unless approvals follow.
            if (step.status === ApprovalStepStatus.PENDING) {
                binding.detailsText.text = itemView.context.getString(R.string.label_workflow_approval_pending)
            } else if (step.status === ApprovalStepStatus.DECLINED) {
                binding.detailsText.text = itemView.context.getString(R.string.label_workflow_approval_declined)
            }
            // One line per approval: "<account> | <company>" and the approval time
            if (step.approvals.size > 0) {
                var approvals = ""
                val iter = step.approvals.iterator()
                while (iter.hasNext()) {
                    val approval = iter.next()
                    approvals += itemView.context.getString(
                            R.string.label_workflow_approval_approved,
                            approval.assignee.account.name + " | " + approval.assignee.company.name,
                            dateFormat.format(approval.approvalTime)
                    ) + "<br />"
                }
                // Each approval ends with <br />, so two approvals give two lines plus a trailing
                // break. This replaces any pending or declined label set above.
                binding.detailsText.text = HtmlUtils.htmlWithBullets(approvals)
            }
            val statusIcon = binding.statusIcon
            // The enabled and selected flags together encode four states: approved is true/true,
            // partially approved false/true, pending false/false and declined true/false.
            if (step.status === ApprovalStepStatus.APPROVED) {
                statusIcon.setEnabled(true)
                statusIcon.setSelected(true)
            } else if (step.isPartiallyApproved) {
                statusIcon.setEnabled(false)
                statusIcon.setSelected(true)
            } else if (step.status === ApprovalStepStatus.PENDING) {
                statusIcon.setEnabled(false)
                statusIcon.setSelected(false)
            } else if (step.status === ApprovalStepStatus.DECLINED) {
                statusIcon.setEnabled(true)
                statusIcon.setSelected(false)
            }
        }
    }
}
