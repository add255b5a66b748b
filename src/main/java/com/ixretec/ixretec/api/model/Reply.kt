package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.io.Serializable
import java.util.Date

/**
 * A reply on a message, issue, submission or another reply (ownerId); system replies log an event.
 */
data class Reply(
    val id: String,
    val createdAt: Date?,
    val content: String?,
    val company: Company,
    val account: Account,
    var ownerId: String?,
    val icon: String?,
    val event: String?,
    val hasReplied: Boolean?,
    val replyCount: Int?,
    val interestCount: Int?,
    val isInterested: Boolean?,
    val isInternal: Boolean?,
    val replyType: String?,
    val permissions: List<String> = emptyList(),
    val labels: List<String>? = null,
) : ContentComparableChanges, Serializable {
    /**
     * A reply the server wrote to log a change (a status, an assignment), not a person.
     */
    val isSystemReply: Boolean get() = replyType == SYSTEM

    /**
     * The icon of a system reply.
     */
    val iconRes: Int get() = android.R.drawable.ic_menu_info_details

    override fun areIdsEqual(other: ContentComparable?): Boolean = other is Reply && other.id == id

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this

    /**
     * The counts and like state that changed, for a rebind of the reply's footer only.
     */
    override fun getChangePayload(other: ContentComparable?): Any? {
        if (other !is Reply) return null
        val bundle = Bundle()
        if (replyCount != other.replyCount) bundle.putInt(REPLY_COUNT, other.replyCount ?: 0)
        if (interestCount != other.interestCount) bundle.putInt(INTEREST_COUNT, other.interestCount ?: 0)
        if (isInterested != other.isInterested) bundle.putBoolean(IS_INTERESTED, other.isInterested == true)
        return if (bundle.size() == 0) null else bundle
    }

    companion object {
        const val SYSTEM = "system"
        const val REPLY_COUNT = "reply_count"
        const val INTEREST_COUNT = "interest_count"
        const val IS_INTERESTED = "is_interested"
    }
}
