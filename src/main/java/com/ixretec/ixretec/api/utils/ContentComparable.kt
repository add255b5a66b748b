package com.ixretec.ixretec.api.utils

/**
 * An item a list adapter can diff: same item (ids) and same shown content.
 */
interface ContentComparable {
    fun areIdsEqual(other: ContentComparable?): Boolean

    fun areContentsEqual(other: ContentComparable?): Boolean
}
