package app.attachments

import com.ixretec.ixretec.api.utils.ContentComparable

/**
 * A header row between list items: a date, or a string resource id, shown as its title.
 */
data class DateSeparatorItem<T>(val title: T) : ContentComparable {

    override fun areIdsEqual(other: ContentComparable?): Boolean = other is DateSeparatorItem<*> && other.title == title

    override fun areContentsEqual(other: ContentComparable?): Boolean = areIdsEqual(other)
}
