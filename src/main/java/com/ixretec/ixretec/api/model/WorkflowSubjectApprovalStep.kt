package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * One step of an approval flow: who approves, and the outcome so far.
 */
data class WorkflowSubjectApprovalStep(
    val name: String?,
    val status: ApprovalStepStatus?,
    val approvals: List<WorkflowSubjectApproval> = emptyList(),
    val isPartiallyApproved: Boolean = false,
) : Serializable
