package app.repository

import com.ixretec.ixretec.api.model.IssueFilters

/**
 * Represents a query to load or identify
 * a list of [Issue]s
 */
data class IssueQuery(
    /**
     * Community where [Issue]s are loaded from
     */
    val communityId: String,
    /**
     * filters to apply to [Issue]s when loaded
     */
    val filters: IssueFilters,
)
