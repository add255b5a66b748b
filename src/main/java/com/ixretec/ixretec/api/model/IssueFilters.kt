/*
 * Holds the issue-list filters as an immutable serializable value and turns them into the API's
 * query parameters. hasFilters and activeCount rebuild that map on every call, so only filters
 * that reach the query count; myIssues and categories never reach it.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.adapter.ProfileListItem
import java.io.Serializable

/**
 * The filters of the issue list; toQueryMap gives the query parameters of the API.
 */
data class IssueFilters(
    val assigneeAccount: Set<String> = emptySet(),
    val reportedByAccount: Set<String> = emptySet(),
    val reportedByCompany: Set<String> = emptySet(),
    val reportedByAccountItems: Set<ProfileListItem> = emptySet(),
    val reportedByCompanyItems: Set<ProfileListItem> = emptySet(),
    val status: Set<IssueStatus> = emptySet(),
    val category: String? = null,
    val categories: List<IssueCategory>? = null,
    val subject: String? = null,
    val keyWord: String? = null,
    val number: String? = null,
    val createdAt: String? = null,
    val lastActivity: String? = null,
    val myIssues: Boolean = false,
) : Serializable {
    val issueNumber: String? get() = number

    fun hasFilters(): Boolean = toQueryMap().isNotEmpty()

    /** How many filters are set, shown on the filter button. */
    val activeCount: Int get() = toQueryMap().size

    /**
     * Each set becomes one comma-joined parameter and is left out when empty; each nullable string
     * goes in whenever it is non-null.
     */
    fun toQueryMap(): Map<String, String> = buildMap {
        if (assigneeAccount.isNotEmpty()) put("assignee", assigneeAccount.joinToString(","))
        // Typed ids and ids of picked items are merged as a set, so an id in both appears once:
        // {a} plus items a and b gives a,b.
        val reporters = reportedByAccount + reportedByAccountItems.map { it.id }
        if (reporters.isNotEmpty()) put("reported_by_account", reporters.joinToString(","))
        val companies = reportedByCompany + reportedByCompanyItems.map { it.id }
        if (companies.isNotEmpty()) put("reported_by_company", companies.joinToString(","))
        if (status.isNotEmpty()) put("status", status.joinToString(",") { it.value })
        category?.let { put("category", it) }
        subject?.let { put("subject", it) }
        // The keyword is sent under the name q.
        keyWord?.let { put("q", it) }
        number?.let { put("number", it) }
        createdAt?.let { put("created_at", it) }
        lastActivity?.let { put("last_activity", it) }
    }
}
