/*
 * Extends MessageActionListener with three issue callbacks: applying a workflow transition,
 * answering with a QuickReplyDialog answer, and giving an integer rating, each receiving the
 * IssueV2 it concerns.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog

interface IssueMessageListener : MessageActionListener {
    fun applyWorkflowTransition(issue: IssueV2, transition: WorkflowTransition)
    fun answerIssueQuickReply(issue: IssueV2, reason: QuickReplyDialog.QuickReplyAnswer)
    fun rateIssue(issue: IssueV2, rating: Int)
}
