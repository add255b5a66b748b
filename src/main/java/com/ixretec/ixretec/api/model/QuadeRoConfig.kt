package com.ixretec.ixretec.api.model

/**
 * Settings of the issue-reporting service: notes and the group issues can be assigned to.
 */
data class QuadeRoConfig(
    val noteGeneral: String?,
    val noteReportIssue: String?,
    val assigneeGroup: QuickList?,
) : ServiceConfig()
