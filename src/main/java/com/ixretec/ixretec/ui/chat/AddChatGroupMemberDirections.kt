/*
 * Builds the navigation action that opens the add-member screen from the group members screen,
 * carrying a channel id and a chat type. The private constructor and private nested class leave
 * the companion's toAction as the only way to create it. The argument Bundle is built fresh on
 * each read, and equality and hashing use both carried values.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class AddChatGroupMemberDirections private constructor() {
    /**
     * Callers see this only as NavDirections, so the cid and chatType values can be read only
     * through the arguments bundle.
     */
    private class ActionToAddChatGroupMember(
        private val cid: String,
        private val chatType: ChatType
    ) : NavDirections {
        override val actionId: Int = R.id.action_group_chat_members_fragment_to_add_chat_group_member_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cid", this.cid)
                // The check runs on the ChatType class, not the instance, so every call takes the
                // same branch; an enum type would take the Serializable branch.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putParcelable("chatType", this.chatType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putSerializable("chatType", this.chatType as Serializable)
                } else {
                    // Thrown on each read of arguments, not at construction, so a bad type
                    // surfaces only when navigation reads the bundle.
                    throw UnsupportedOperationException(ChatType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun hashCode(): Int {
            var result = this.cid.hashCode()
            // Combines both fields with the usual 31 multiplier, so actions equal under equals
            // also share a hash.
            result = 31 * result + this.chatType.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToAddChatGroupMember) return false
            if (this.cid != other.cid) return false
            if (this.chatType != other.chatType) return false
            return true
        }

        override fun toString(): String {
            return "ActionGroupChatMembersFragmentToAddChatGroupMemberFragment(cid=" + this.cid + ", chatType=" + this.chatType + ")"
        }
    }

    companion object {
        fun toAction(cid: String, chatType: ChatType): NavDirections = ActionToAddChatGroupMember(cid,
                chatType)
    }
}
