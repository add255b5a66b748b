package com.ixretec.ixretec.app.di

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/** Opens a chat conversation by destination id, with the arguments MessageListFragmentArgs reads. */
object ChatNavigationDirections {

    private data class ToChat(val cid: String, val origin: String?) : NavDirections {
        override val actionId: Int get() = R.id.chatChannelFragment
        override val arguments get() = bundleOf("cid" to cid, "origin" to origin)
    }

    fun toChat(channelId: String, previousScreen: String?): NavDirections = ToChat(channelId, previousScreen)
}
