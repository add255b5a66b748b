/*
 * Builds the navigation actions that lead from the alarm home screen to the alarm list and to the
 * alarm help destinations. The companion factory functions are the only way in, and each returns a
 * private NavDirections implementation. That implementation packs the origin and notificationId
 * values into a fresh Bundle under fixed keys. It also compares and hashes by those two values, so
 * two actions with equal arguments count as equal.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * The private constructor means nothing creates an instance; callers use only the companion
 * functions.
 */
class AlarmHomeFragmentDirections private constructor() {
  companion object {
    /**
     * The default origin is the four-letter string "null", not a null reference, and the default
     * notificationId is -1. The parameter order differs from actionToAlarmHelp, so positional
     * callers must follow each signature.
     */
    fun actionToAlarmList(origin: String? = "null", notificationId: Int = -1): NavDirections = ActionToAlarmList(origin, notificationId)

    fun actionToAlarmHelp(notificationId: Int = -1, origin: String? = "null"): NavDirections = ActionToAlarmHelp(notificationId, origin)
  }

  private class ActionToAlarmList(
    public val origin: String? = "null",
    public val notificationId: Int = -1
  ) : NavDirections {
    /**
     * Resolved against the app's navigation graph, so this action only works from a back stack
     * where that action id is defined.
     */
    public override val actionId: Int = R.id.action_AlarmHomeFragment_to_AlarmListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so a receiver changing it does not alter this
        // action's fields.
        val result = Bundle()
        result.putString("origin", this.origin)
        result.putInt("notificationId", this.notificationId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAlarmList) return false
      if (this.origin != other.origin) return false
      if (this.notificationId != other.notificationId) return false
      return true
    }

    public override fun hashCode(): Int {
      // A null origin hashes as 0, so origin null with notificationId 5 gives 31 * 0 + 5 = 5.
      var result = origin?.hashCode() ?: 0
      result = 31 * result + notificationId
      return result
    }

    public override fun toString(): String {
      return "ActionAlarmHomeFragmentToAlarmListFragment(" +
          "origin=" + origin +
          ", notificationId=" + notificationId +
          ")"
    }
  }

  private class ActionToAlarmHelp(
    public val notificationId: Int = -1,
    public val origin: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_AlarmHomeFragment_to_AlarmHelpFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("notificationId", this.notificationId)
        result.putString("origin", this.origin)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAlarmHelp) return false
      if (this.notificationId != other.notificationId) return false
      if (this.origin != other.origin) return false
      return true
    }

    public override fun hashCode(): Int {
      // The fields are hashed in the reverse order of ActionToAlarmList, so notificationId 5 with
      // a null origin gives 31 * 5 + 0 = 155.
      var result = notificationId
      result = 31 * result + (origin?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionAlarmHomeFragmentToAlarmHelpFragment(" +
          "notificationId=" + notificationId +
          ", origin=" + origin +
          ")"
    }
  }
}
