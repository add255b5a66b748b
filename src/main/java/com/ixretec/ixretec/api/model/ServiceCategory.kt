/*
 * A heading for listing services. areIdsEqual matches on id, so two categories with null ids count
 * as the same item. areContentsEqual uses the data-class equals over every field.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * A heading under which services are listed.
 */
data class ServiceCategory(
    val id: String?,
    val name: String?,
    val order: Int,
    val communityId: String?,
    val isOther: Boolean,
) : ContentComparable, Serializable {
    override fun areIdsEqual(other: ContentComparable?): Boolean = other is ServiceCategory && other.id == id

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this
}
