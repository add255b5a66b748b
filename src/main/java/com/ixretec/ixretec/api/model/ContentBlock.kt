package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * A block of a custom service page; content_type names the subclass (ContentBlockAdapter).
 */
abstract class ContentBlock : ContentComparable, Serializable {
    @get:JvmName("getType")
    abstract val type: ContentBlockType?

    override fun areIdsEqual(other: ContentComparable?): Boolean = other === this

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this
}
