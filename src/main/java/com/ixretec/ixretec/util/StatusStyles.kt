/*
 * Turns status enums for issues, generic statuses, booking approvals and workflows into localized
 * labels and theme colors, and paints a TextView from them. Each color function picks a pair of
 * theme attributes. light = true gives the container color used as the background, and light =
 * false gives the matching on-container color used for text. bindApprovalState and
 * bindWorkflowStatus call the label function once and the color function twice. They then set the
 * fill and stroke of the view's mutated GradientDrawable to the light color. Label functions
 * return an empty string for null.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.WorkflowStatus

object StatusStyles {

    /**
     * RESOLVED and a null status both fall to the else branch and get the tertiary pair. For
     * example, issueStatusColor(ctx, null, true) resolves colorTertiaryContainer.
     */
    @JvmStatic
    fun issueStatusColor(context: Context, status: IssueStatus?, light: Boolean) =
        resolveColor(
            context, when (status) {
                IssueStatus.OPEN -> if (light) com.ixretec.ixretec.R.attr.colorErrorContainer else com.ixretec.ixretec.R.attr.colorOnErrorContainer
                IssueStatus.IN_PROGRESS -> if (light) com.ixretec.ixretec.R.attr.colorSecondaryContainer else com.ixretec.ixretec.R.attr.colorOnSecondaryContainer
                IssueStatus.CLOSED -> if (light) com.ixretec.ixretec.R.attr.colorSurfaceContainer else com.ixretec.ixretec.R.attr.colorOnSurfaceVariant
                else -> if (light) com.ixretec.ixretec.R.attr.colorTertiaryContainer else com.ixretec.ixretec.R.attr.colorOnTertiaryContainer
            },
        )

    /**
     * Only PENDING and CLOSED are named, so OPEN and null take the error pair.
     */
    @JvmStatic
    fun statusColor(context: Context, status: Status.StatusEnum?, light: Boolean) =
        resolveColor(
            context, when (status) {
                Status.StatusEnum.PENDING -> if (light) com.ixretec.ixretec.R.attr.colorSecondaryContainer else com.ixretec.ixretec.R.attr.colorOnSecondaryContainer
                Status.StatusEnum.CLOSED -> if (light) com.ixretec.ixretec.R.attr.colorSurfaceContainer else com.ixretec.ixretec.R.attr.colorOnSurfaceVariant
                else -> if (light) com.ixretec.ixretec.R.attr.colorErrorContainer else com.ixretec.ixretec.R.attr.colorOnErrorContainer
            },
        )

    /**
     * The null check lets the when cover the non-null enum exhaustively, so a new IssueStatus
     * constant fails to compile here until it has a label.
     */
    @JvmStatic
    fun issueStatusLabel(context: Context, status: IssueStatus?) =
        if (status == null) "" else when (status) {
            IssueStatus.OPEN -> context.getString(com.ixretec.ixretec.R.string.status_issue_open)
            IssueStatus.IN_PROGRESS -> context.getString(com.ixretec.ixretec.R.string.status_issue_in_progress)
            IssueStatus.RESOLVED -> context.getString(com.ixretec.ixretec.R.string.status_issue_resolved)
            IssueStatus.CLOSED -> context.getString(com.ixretec.ixretec.R.string.status_issue_closed)
        }

    @JvmStatic
    fun statusLabel(context: Context, status: Status.StatusEnum?) =
        if (status == null) "" else when (status) {
            Status.StatusEnum.OPEN -> context.getString(com.ixretec.ixretec.R.string.status_issue_open)
            Status.StatusEnum.PENDING -> context.getString(com.ixretec.ixretec.R.string.status_issue_pending)
            // CLOSED is shown with the resolved-issue string, not a closed one.
            Status.StatusEnum.CLOSED -> context.getString(com.ixretec.ixretec.R.string.status_issue_resolved)
        }

    /**
     * Approval states are matched one by one, and null reaches the else branch, which gets the
     * same surface pair as CANCELLED.
     */
    fun approvalColor(context: Context, status: Booking.ApprovalState?, light: Boolean) =
        resolveColor(
            context, when (status) {
                Booking.ApprovalState.APPROVED -> if (light) com.ixretec.ixretec.R.attr.colorTertiaryContainer else com.ixretec.ixretec.R.attr.colorOnTertiaryContainer
                Booking.ApprovalState.CANCELLED -> if (light) com.ixretec.ixretec.R.attr.colorSurfaceContainer else com.ixretec.ixretec.R.attr.colorOnSurfaceVariant
                Booking.ApprovalState.PENDING -> if (light) com.ixretec.ixretec.R.attr.colorSecondaryContainer else com.ixretec.ixretec.R.attr.colorOnSecondaryContainer
                Booking.ApprovalState.DECLINED -> if (light) com.ixretec.ixretec.R.attr.colorErrorContainer else com.ixretec.ixretec.R.attr.colorOnErrorContainer
                else -> if (light) com.ixretec.ixretec.R.attr.colorSurfaceContainer else com.ixretec.ixretec.R.attr.colorOnSurfaceVariant
            },
        )

    /**
     * NONE is not named, so NONE and null fall to else and get the surface pair, the same as
     * CANCELLED and CLOSED.
     */
    fun workflowStatusColor(context: Context, status: WorkflowStatus?, light: Boolean) =
        resolveColor(
            context, when (status) {
                WorkflowStatus.APPROVED, WorkflowStatus.RESOLVED -> if (light) com.ixretec.ixretec.R.attr.colorTertiaryContainer else com.ixretec.ixretec.R.attr.colorOnTertiaryContainer
                WorkflowStatus.CANCELLED, WorkflowStatus.CLOSED -> if (light) com.ixretec.ixretec.R.attr.colorSurfaceContainer else com.ixretec.ixretec.R.attr.colorOnSurfaceVariant
                WorkflowStatus.PENDING, WorkflowStatus.IN_PROGRESS -> if (light) com.ixretec.ixretec.R.attr.colorSecondaryContainer else com.ixretec.ixretec.R.attr.colorOnSecondaryContainer
                WorkflowStatus.DECLINED, WorkflowStatus.USER_INPUT, WorkflowStatus.OPEN -> if (light) com.ixretec.ixretec.R.attr.colorErrorContainer else com.ixretec.ixretec.R.attr.colorOnErrorContainer
                else -> if (light) com.ixretec.ixretec.R.attr.colorSurfaceContainer else com.ixretec.ixretec.R.attr.colorOnSurfaceVariant
            },
        )

    fun approvalLabel(context: Context, status: Booking.ApprovalState?) =
        if (status == null) "" else when (status) {
            Booking.ApprovalState.APPROVED -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Approved)
            Booking.ApprovalState.CANCELLED -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Cancelled)
            Booking.ApprovalState.DECLINED -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Declined)
            Booking.ApprovalState.PENDING -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Pending)
        }

    /**
     * Approval-like states reuse the booking approval strings and the rest use issue status
     * strings, while CLOSED and NONE have strings of their own.
     */
    fun workflowStatusLabel(context: Context, status: WorkflowStatus?) =
        if (status == null) "" else when (status) {
            WorkflowStatus.APPROVED -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Approved)
            WorkflowStatus.CANCELLED -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Cancelled)
            WorkflowStatus.DECLINED -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Declined)
            WorkflowStatus.PENDING -> context.getString(com.ixretec.ixretec.R.string.BookingApprovalState_Pending)
            WorkflowStatus.USER_INPUT -> context.getString(com.ixretec.ixretec.R.string.status_issue_user_input)
            WorkflowStatus.OPEN -> context.getString(com.ixretec.ixretec.R.string.status_issue_open)
            WorkflowStatus.IN_PROGRESS -> context.getString(com.ixretec.ixretec.R.string.status_issue_in_progress)
            WorkflowStatus.RESOLVED -> context.getString(com.ixretec.ixretec.R.string.status_issue_resolved)
            WorkflowStatus.CLOSED -> context.getString(com.ixretec.ixretec.R.string.common_closed)
            WorkflowStatus.NONE -> context.getString(com.ixretec.ixretec.R.string.workflow_status_none)
        }

    /**
     * Text takes the on-container color and the background the container color of the same pair,
     * so both follow one status. For example, PENDING gives colorOnSecondaryContainer text on a
     * colorSecondaryContainer fill. A null status leaves empty text on the surface color.
     */
    fun bindApprovalState(textView: TextView, status: Booking.ApprovalState?) {
        val ctx = textView.context
        textView.text = approvalLabel(ctx, status)
        textView.setTextColor(approvalColor(ctx, status, false /* text on pastel background */))
        // mutate() keeps the recolor on this view's drawable instead of on every view that shares
        // the background's state. A background that is not a GradientDrawable throws
        // ClassCastException.
        val pill = textView.background.mutate() as GradientDrawable
        val color = approvalColor(ctx, status, true /* pastel background */)
        pill.setColor(color)
        // The stroke has width 1 in the fill color, so the edge blends into the fill.
        pill.setStroke(1, color)
        textView.background = pill
    }

    /**
     * The steps match bindApprovalState but use the workflow label and colors. For example,
     * USER_INPUT gives its user-input label in colorOnErrorContainer on a colorErrorContainer
     * fill.
     */
    fun bindWorkflowStatus(textView: TextView, status: WorkflowStatus?) {
        val ctx = textView.context
        textView.text = workflowStatusLabel(ctx, status)
        textView.setTextColor(workflowStatusColor(ctx, status, false /* text on pastel background */))
        val pill = textView.background.mutate() as GradientDrawable
        val color = workflowStatusColor(ctx, status, true /* pastel background */)
        pill.setColor(color)
        pill.setStroke(1, color)
        textView.background = pill
    }
}
