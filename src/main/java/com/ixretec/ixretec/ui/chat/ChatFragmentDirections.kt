/*
 * Builds the NavDirections for three navigation actions, each pairing a fixed action id with a
 * Bundle of its arguments. The constructor and all three direction classes are private, so the
 * companion factories are the only way in, and callers receive a plain NavDirections to pass to a
 * NavController. The Bundle is built anew on every read of arguments. It uses the same "cid" and
 * "chatType" keys that ChannelInfoFragmentArgs and GroupChatMembersFragmentArgs read, so renaming
 * a key on one side breaks the other.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class ChatFragmentDirections private constructor() {
    companion object {
        fun actionChannelInfoFragmentToAddChatGroupMemberFragment(cid: String,
                chatType: ChatType): NavDirections = ActionChannelInfoFragmentToAddChatGroupMemberFragment(cid,
                chatType)

        fun actionChannelInfoFragmentToEditNameGroupChatFragment(cid: String): NavDirections =
                ActionChannelInfoFragmentToEditNameGroupChatFragment(cid)

        fun actionChannelInfoFragmentToGroupChatMembersFragment(cid: String): NavDirections =
                ActionChannelInfoFragmentToGroupChatMembersFragment(cid)
    }

    /**
     * As a data class it compares by its arguments, so two directions with the same cid and
     * chatType are equal.
     */
    private data class ActionChannelInfoFragmentToAddChatGroupMemberFragment(
        private val cid: String,
        private val chatType: ChatType
    ) : NavDirections {
        override val actionId: Int = R.id.action_channelInfoFragment_to_addChatGroupMemberFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cid", this.cid)
                // Parcelable is tested before Serializable, so a ChatType that implements both is
                // stored with putParcelable. An enum is stored with putSerializable unless it also
                // implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putParcelable("chatType", this.chatType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putSerializable("chatType", this.chatType as Serializable)
                } else {
                    throw UnsupportedOperationException(ChatType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionChannelInfoFragmentToEditNameGroupChatFragment(
        private val cid: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_channelInfoFragment_to_editNameGroupChatFragment

        override val arguments: Bundle
            get() {
                // Only "cid" is put here, so the destination of this action receives no chatType.
                val result = Bundle()
                result.putString("cid", this.cid)
                return result
            }
    }

    private data class ActionChannelInfoFragmentToGroupChatMembersFragment(
        private val cid: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_channelInfoFragment_to_groupChatMembersFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cid", this.cid)
                return result
            }
    }
}
