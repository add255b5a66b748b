/*
 * Builds the navigation request that moves from the message list to the channel info screen,
 * carrying a channel id and a chat type. Callers get it only through the companion factory, which
 * returns the private data class as plain NavDirections. Reading its arguments builds a new Bundle
 * each time, with cid stored as a string and chatType stored according to which interface ChatType
 * implements.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class ActionMessageListFragmentToChannelInfoFragmentDirections private constructor() {
    companion object {
        fun actionMessageListFragmentToChannelInfoFragment(cid: String,
                chatType: ChatType): NavDirections = ActionMessageListFragmentToChannelInfoFragment(cid,
                chatType)
    }

    private data class ActionMessageListFragmentToChannelInfoFragment(
        val cid: String,
        val chatType: ChatType
    ) : NavDirections {
        /**
         * Navigation uses this id to find the matching action in the navigation graph.
         */
        override val actionId: Int = R.id.action_messageListFragment_to_channelInfoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cid", this.cid)
                // The check is made on the ChatType class, not on the value, so every call takes
                // the same branch.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putParcelable("chatType", this.chatType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putSerializable("chatType", this.chatType as Serializable)
                } else {
                    // This is thrown only when arguments is read, not when the directions object
                    // is created.
                    throw UnsupportedOperationException(ChatType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
