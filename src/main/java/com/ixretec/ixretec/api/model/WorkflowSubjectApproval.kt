package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Date

/**
 * One approval given in an approval step: who approved, and when.
 */
data class WorkflowSubjectApproval(
    val assignee: Assignee,
    val approvalTime: Date,
) : Serializable
