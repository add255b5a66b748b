package com.ixretec.ixretec.api.model

/**
 * Body of a new issue.
 */
data class IssueV2Request(
    val name: String?,
    val point: Point?,
    val category: IssueCategory,
    val location: IssueLocationType,
    val text: String,
    val attachments: List<File> = emptyList(),
)
