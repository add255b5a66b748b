/*
 * Holds a member's discount submission with its workflow status, the transitions open to it, the
 * granted permissions and whether it belongs to the account. mySubmission is the only field that
 * can change after construction.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable
import java.time.OffsetDateTime
import java.util.Date

/**
 * A discount a member submitted, moving through review; mySubmission marks the account's own.
 */
data class DiscountSubmission(
    val id: String,
    val serviceId: String?,
    val title: String?,
    val description: String?,
    val terms: String?,
    val value: String?,
    val expirationDate: OffsetDateTime?,
    val createdAt: Date?,
    val fromMember: Company?,
    val status: WorkflowStatus?,
    val transitions: List<WorkflowTransition> = emptyList(),
    val permissions: List<String> = emptyList(),
    var mySubmission: Boolean = false,
) : ContentComparable, Serializable {
    /**
     * Counts as the same item only for another DiscountSubmission with an equal id; null or
     * another type gives false.
     */
    override fun areIdsEqual(other: ContentComparable?): Boolean = other is DiscountSubmission && other.id == id

    /**
     * Data-class equality covers mySubmission too, so flipping it makes an otherwise equal copy
     * count as changed.
     */
    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this
}
