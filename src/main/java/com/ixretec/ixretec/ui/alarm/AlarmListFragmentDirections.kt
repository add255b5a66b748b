/*
 * Builds the navigation actions that leave the alarm list. The action to the chat screen is built
 * here and carries chatId, origin, notificationId and sendOnMyWay in its Bundle. The action to the
 * alarm detail screen is handed off to ChatNavigationActions, so its id and arguments come from
 * there. As in the other directions class, the default origin is the string "null" and the default
 * notificationId is -1.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import app.di.ChatNavigationActions

class AlarmListFragmentDirections private constructor() {
  companion object {
    /**
     * chatId has no default and is non-null, so every chat navigation must name a chat;
     * sendOnMyWay defaults to false.
     */
    fun actionToAlarmChat(
      chatId: String,
      origin: String? = "null",
      notificationId: Int = -1,
      sendOnMyWay: Boolean = false
    ): NavDirections = ActionToAlarmChat(chatId, origin, notificationId, sendOnMyWay)

    /**
     * The NavDirections returned here is ChatNavigationActions' own object, not a class from this
     * file.
     */
    fun actionToAlarmDetail(origin: String? = "null", notificationId: Int = -1): NavDirections =
        ChatNavigationActions.actionToAlarmDetail(origin, notificationId)
  }

  private class ActionToAlarmChat(
    public val chatId: String,
    public val origin: String? = "null",
    public val notificationId: Int = -1,
    public val sendOnMyWay: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_AlarmListFragment_to_AlarmChatFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // The keys are the argument names the receiving destination reads, so renaming one here
        // without renaming it there drops that value.
        val result = Bundle()
        result.putString("chatId", this.chatId)
        result.putString("origin", this.origin)
        result.putInt("notificationId", this.notificationId)
        result.putBoolean("sendOnMyWay", this.sendOnMyWay)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAlarmChat) return false
      if (this.chatId != other.chatId) return false
      if (this.origin != other.origin) return false
      if (this.notificationId != other.notificationId) return false
      if (this.sendOnMyWay != other.sendOnMyWay) return false
      return true
    }

    public override fun hashCode(): Int {
      // Fields are folded in declaration order with a multiplier of 31. Any change to any of the
      // four fields therefore changes the hash in most cases.
      var result = chatId.hashCode()
      result = 31 * result + (origin?.hashCode() ?: 0)
      result = 31 * result + notificationId
      result = 31 * result + sendOnMyWay.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionAlarmListFragmentToAlarmChatFragment(" +
          "chatId=" + chatId +
          ", origin=" + origin +
          ", notificationId=" + notificationId +
          ", sendOnMyWay=" + sendOnMyWay +
          ")"
    }
  }
}
