package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A step the current user may take on a workflow item, such as "resolve"; label is shown.
 */
data class WorkflowTransition(
    val id: String,
    val label: String?,
    val toStatus: WorkflowStatus? = null,
    val isStatusChange: Boolean = false,
) : Serializable
