package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.ixretec.ixretec.api.utils.ContentBlockAdapter
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * A block of a custom service page; content_type names the subclass (ContentBlockAdapter).
 */
@JsonAdapter(ContentBlockAdapter::class)
abstract class ContentBlock : ContentComparable, Serializable {
    abstract val type: ContentBlockType?

    override fun areIdsEqual(other: ContentComparable?): Boolean = other === this

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this
}
