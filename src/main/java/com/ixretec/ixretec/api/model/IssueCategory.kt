package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A category of issues, possibly with subcategories, and who can see issues of it.
 */
data class IssueCategory @JvmOverloads constructor(
    val id: String,
    val name: String,
    val note: String? = null,
    val value: String? = null,
    var hasChildren: Boolean = false,
    val hasStatus: Boolean = false,
    val children: List<IssueCategory>? = null,
    val visibility: Visibility? = null,
    /** The id of the category this one sits under, null at the top; stored as parent. */
    val parentId: String? = null,
) : Serializable {
    enum class Visibility {
        @com.google.gson.annotations.SerializedName("public")
        PUBLIC,
        @com.google.gson.annotations.SerializedName("private")
        PRIVATE
    }
}
