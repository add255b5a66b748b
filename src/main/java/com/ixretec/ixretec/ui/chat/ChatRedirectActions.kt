/*
 * Builds the navigation action that leads from the chat redirect screen to the message list. It
 * carries the channel id and an optional origin. Callers only get it as a NavDirections through
 * create, because the constructor is private.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class ChatRedirectActions private constructor() {
    private data class MessageListRedirectAction(
        val cid: String,
        val origin: String?
    ): NavDirections {
        override val actionId: Int = R.id.action_chatUserRedirectFragment_to_messageListFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("cid", cid)
                // Origin may be null, and the key is still written, so the message list must
                // accept a null origin.
                putString("origin", origin)
            }

        override fun toString(): String =
            "ActionChatUserRedirectFragmentToMessageListFragment(cid=$cid, origin=$origin)"
    }

    companion object {
        fun create(cid: String, origin: String?): NavDirections = MessageListRedirectAction(cid, origin)
    }
}
