package com.ixretec.ixretec.api.model

/**
 * Body of new internal attachments of an issue, seen by handlers only.
 */
data class AddInternalAttachments(val attachmentsInternal: List<File>)
