package com.ixretec.ixretec.api.model

/**
 * Body of a new reply.
 */
data class CreateReply(
    val message: String,
    val attachments: List<File>? = null,
)
