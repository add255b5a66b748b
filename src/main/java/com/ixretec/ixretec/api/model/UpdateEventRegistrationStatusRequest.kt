package com.ixretec.ixretec.api.model

/**
 * Body of a workflow step on a registration, with a note and an internal note.
 */
data class UpdateEventRegistrationStatusRequest(
    val transition: String,
    val note: String?,
    val noteInternal: String?,
)
