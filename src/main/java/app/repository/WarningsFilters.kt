/*
 * Filter options for warning lists. Each field defaults to null, or to false for reload, so
 * calling the constructor with no arguments sets no filter.
 */
package app.repository

import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Status

data class WarningsFilters
(
        val reload: Boolean = false,
        val to: Long? = null,
        val assignedToMe: Boolean? = null,
        val reportedByMe: Boolean? = null,
        val type: IssueType? = null,
        val category: String? = null,
        val status: Status.StatusEnum? = null)
