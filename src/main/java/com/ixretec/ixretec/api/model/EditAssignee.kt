package com.ixretec.ixretec.api.model

/**
 * An account, at a company, to assign.
 */
data class EditAssignee(
    val accountId: String,
    val companyId: String?,
)
