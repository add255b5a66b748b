/*
 * Keeps one footfall report as a mutable serializable data class; areIdsEqual matches reports on
 * id alone, while areContentsEqual uses the generated equals over all six constructor fields.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable
import java.util.Date

/**
 * A footfall report of a service, kept in the footfall_reports table.
 */
data class FootfallReport(
    var id: String,
    var title: String?,
    var description: String?,
    var createdAt: Date?,
    var communityId: String?,
    var serviceId: String?,
) : Serializable, ContentComparable {
    override fun areIdsEqual(other: ContentComparable): Boolean = other is FootfallReport && id == other.id

    override fun areContentsEqual(other: ContentComparable): Boolean = this == other
}
