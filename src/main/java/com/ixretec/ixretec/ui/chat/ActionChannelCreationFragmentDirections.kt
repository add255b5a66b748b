/*
 * Builds the navigation directions for the channel-creation screen. The constructor is private, so
 * directions are only made through the companion factories. One factory returns an action back to
 * the same screen that carries a chat type. The other returns a plain action with no arguments.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class ActionChannelCreationFragmentDirections private constructor() {
  private data class ActionChannelCreationFragmentSelf(
    val chatType: ChatType = ChatType.DM
  ) : NavDirections {
    override val actionId: Int = R.id.action_channel_creation_fragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The chat type is stored under "chatType" as a Parcelable or a Serializable, whichever
        // ChatType implements. If it implements neither, the Bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
          result.putParcelable("chatType", this.chatType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
          result.putSerializable("chatType", this.chatType as Serializable)
        }
        return result
      }
  }

  public companion object {
    public fun actionSelf(chatType: ChatType): NavDirections =
        ActionChannelCreationFragmentSelf(chatType)

    public fun actionOther(): NavDirections =
        ActionOnlyNavDirections(R.id.action_other)
  }
}
