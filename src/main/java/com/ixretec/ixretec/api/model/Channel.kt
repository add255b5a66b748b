/*
 * Channel models a channel as Gson reads it from JSON, using the SerializedName keys for
 * snake_case fields. It also lets two instances be compared for the ContentComparable interfaces.
 * areIdsEqual matches the same channel, and areContentsEqual checks a small set of displayed
 * fields. getChangePayload packs the changed values into a Bundle under the companion keys.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected is the only var and has no SerializedName, so it keeps its false default unless set
 * in code, and it takes part in both equality and payload.
 */
data class Channel(
    val id: String,
    val name: String,
    @SerializedName("community_id")
    val communityId: String,
    val description: String?,
    val image: File?,
    @SerializedName("is_following")
    val isFollowing: Boolean,
    @SerializedName("can_unfollow")
    val canUnfollow: Boolean,
    @SerializedName("can_write")
    val canWrite: Boolean,
    @SerializedName("new_content_count")
    val newCount: Int,
    @SerializedName("follow_count")
    val followCount: Int,
    @SerializedName("target_groups")
    val targetGroups: List<QuickList>?,
    @SerializedName("default_target_id")
    val defaultTargetId: String?,
    @SerializedName("limit_target_id")
    val limitTargetId: String?,
    @SerializedName("message_types")
    val messageTypes: List<MsgTypeEnum>?,
    @SerializedName("is_replies_disabled")
    val repliesDisabled: Boolean = false,
    @SerializedName("pinned_message")
    val pinnedMessage: Message? = null,
    @SerializedName("is_system")
    val isSystem: Boolean,
    @SerializedName("draft_count")
    val draftCount: Int,
    @SerializedName("scheduled_count")
    val scheduledCount: Int,
    @SerializedName("upcoming_message")
    val upcomingMessage: Message? = null,
    var isSelected: Boolean = false,
    val permissions: List<String> = emptyList(),
) : ContentComparableChanges, Serializable {
    override fun areContentsEqual(other: ContentComparable?): Boolean {
        // Only id, communityId, image, name, newCount and isSelected are checked, so a change in
        // any other field, such as followCount 4→5 alone, still returns true.
        return other is Channel
            && other.id == id
            && other.communityId == communityId
            && image == other.image
            && name == other.name
            && newCount == other.newCount
            && isSelected == other.isSelected
    }

    override fun areIdsEqual(other: ContentComparable?): Boolean {
        // The same id under a different communityId counts as a different channel.
        return other is Channel && other.id == id && other.communityId == communityId
    }

    override fun getChangePayload(other: ContentComparable?): Any? {
        if (other !is Channel) return null

        val bundle = Bundle()
        // Values are taken from other, so the payload carries the new state, not the old.
        if (image != other.image) bundle.putSerializable(IMAGE, other.image)
        if (name != other.name) bundle.putString(NAME, other.name)
        if (newCount != other.newCount) bundle.putInt(COUNTER, other.newCount)
        if (isSelected != other.isSelected) bundle.putBoolean(IS_SELECTED, other.isSelected)

        // If only newCount differs, 3→5, the Bundle holds COUNTER=5; if none of the four differ,
        // null is returned.
        return if (bundle.size() == 0) null else bundle
    }

    companion object {
        const val IMAGE = "image"
        const val NAME = "name"
        const val COUNTER = "counter"
        const val IS_SELECTED = "is_selected"
    }
}
