package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A type of warning (fire, burglary ...), urgent when isAlert, sent to its target group.
 */
data class IssueType(
    val id: String = "",
    val name: String = "",
    val isAlert: Boolean? = false,
    val targets: QuickList? = null,
) : Serializable {
    fun getIsAlert(): Boolean? = isAlert

    override fun toString(): String = name
}
