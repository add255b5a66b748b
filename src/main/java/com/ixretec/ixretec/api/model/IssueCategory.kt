package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A category of issues, possibly with subcategories, and who can see issues of it.
 */
data class IssueCategory(
    val id: String,
    val name: String,
    val note: String? = null,
    val value: String? = null,
    val hasChildren: Boolean = false,
    val hasStatus: Boolean = false,
    val children: List<IssueCategory>? = null,
    val visibility: Visibility? = null,
) : Serializable {
    enum class Visibility {
        @com.google.gson.annotations.SerializedName("public")
        PUBLIC,
        @com.google.gson.annotations.SerializedName("private")
        PRIVATE
    }
}
