package com.ixretec.ixretec.api.model

/**
 * Body of a workflow step: the transition id and an optional note.
 */
data class UpdateWorkflowStatus(
    val transition: String,
    val note: String?,
)
