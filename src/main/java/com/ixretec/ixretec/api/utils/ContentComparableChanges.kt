package com.ixretec.ixretec.api.utils

/**
 * A [ContentComparable] that also tells what changed, as the payload of a partial rebind.
 */
interface ContentComparableChanges : ContentComparable {
    fun getChangePayload(other: ContentComparable?): Any?
}
