/*
 * Holds the chat type argument for the channel creation screen and rebuilds it from a Bundle in
 * fromBundle. A missing key falls back to ChatType.DM, the same default the constructor uses.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

data class ChannelCreationFragmentArgs(
    val chatType: ChatType = ChatType.DM
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelCreationFragmentArgs {
            // The bundle needs the app's class loader to unmarshal a Parcelable or Serializable
            // chatType.
            bundle.classLoader = ChannelCreationFragmentArgs::class.java.classLoader
            val __chatType : ChatType?
            if (bundle.containsKey("chatType")) {
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    __chatType = bundle.get("chatType") as ChatType?
                } else {
                    throw UnsupportedOperationException(ChatType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here, while an absent key gets the
                // default below.
                if (__chatType == null) {
                    throw IllegalArgumentException("Argument \"chatType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __chatType = ChatType.DM
            }
            return ChannelCreationFragmentArgs(__chatType)
        }
    }
}
