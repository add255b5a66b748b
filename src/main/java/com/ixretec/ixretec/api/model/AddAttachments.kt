package com.ixretec.ixretec.api.model

/**
 * Body of new public attachments of an issue.
 */
data class AddAttachments(val attachments: List<File>)
