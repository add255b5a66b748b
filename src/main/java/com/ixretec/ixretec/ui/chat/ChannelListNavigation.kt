/*
 * Builds the NavDirections the channel list uses to open a message list or the channel creation
 * screen. The public companion functions hide two private data classes, and each one pairs a fixed
 * action id with a Bundle that is rebuilt on every read of arguments.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

/**
 * Navigation actions for the channel list fragment.
 */
class ChannelListNavigationActions {

    companion object {
        fun toMessageList(cid: String, origin: String?): NavDirections {
            return ToMessageListAction(cid, origin)
        }

        fun toChannelCreation(chatType: ChatType): NavDirections {
            return ToChannelCreationAction(chatType)
        }
    }

    private data class ToMessageListAction(
        private val cid: String,
        private val origin: String?
    ) : NavDirections {
        /**
         * The destination is fixed for this class, so only the Bundle varies: it carries cid and
         * origin, and origin is stored even when it is null.
         */
        override val actionId: Int = R.id.action_channel_list_to_message_list

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("cid", cid)
                bundle.putString("origin", origin)
                return bundle
            }

        override fun toString(): String =
            "ActionChannelListFragmentToMessageListFragment(cid=$cid, origin=$origin)"
    }

    private data class ToChannelCreationAction(
        private val chatType: ChatType
    ) : NavDirections {
        override val actionId: Int = R.id.action_channel_list_to_channel_creation

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The checks run at runtime against ChatType's class, and Parcelable is tried
                // first. A Java enum reaches the Serializable branch, while any other type fails
                // only when arguments is read, with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                    bundle.putParcelable("chatType", chatType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    bundle.putSerializable("chatType", chatType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ChatType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }

        override fun toString(): String =
            "ActionChannelListFragmentToChannelCreationFragment(chatType=$chatType)"
    }
}
