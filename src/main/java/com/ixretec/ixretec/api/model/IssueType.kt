package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A type of warning (fire, burglary ...) in a category, urgent when isAlert, sent to its target
 * group; statusEnabled lets the target companies set its status.
 */
data class IssueType(
    val id: String = "",
    val name: String = "",
    val isAlert: Boolean? = false,
    val targets: QuickList? = null,
    val category: String? = null,
    val statusEnabled: Boolean? = false,
) : Serializable {
    fun getIsAlert(): Boolean? = isAlert

    override fun toString(): String = name
}
