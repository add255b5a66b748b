package com.ixretec.ixretec.api.model

/**
 * Body of an assignment change: all assignees.
 */
data class EditAssignees(val assignees: List<EditAssignee>)
