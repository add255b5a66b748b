/*
 * Builds the navigation actions that the issue reporting screen can take. Two of the actions carry
 * no arguments. The third packs a message id and an origin into a Bundle under fixed keys, and it
 * compares and hashes by those two values.
 */
package com.ixretec.ixretec.ui.quadero

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.MessageFragment
import java.io.Serializable

class QuadeRoFragmentDirections private constructor() {
  companion object {
    public fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.action_back)

    public fun actionToReportIssue(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_report_issue)

    public fun actionToIssueFragment(messageId: String, origin: MessageFragment.Origin):
        NavDirections = ActionToIssueFragment(messageId, origin)
  }

  private class ActionToIssueFragment(
    private val messageId: String,
    private val origin: MessageFragment.Origin,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_issue_fragment

    /**
     * A new Bundle is built on each read. origin is stored as a Parcelable if Origin implements
     * Parcelable, otherwise as a Serializable if it implements that, and it is left out if it
     * implements neither.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        if (Parcelable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)) {
          result.putParcelable("origin", this.origin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)) {
          result.putSerializable("origin", this.origin as Serializable)
        }
        return result
      }

    /**
     * Two actions are equal only when both are this class and have the same messageId and origin,
     * which matches hashCode below.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionToIssueFragment

      if (messageId != other.messageId) return false
      if (origin != other.origin) return false

      return true
    }

    public override fun hashCode(): Int {
      // Combines both fields with the usual multiplier of 31, so equal actions get the same hash.
      var result = messageId.hashCode()
      result = 31 * result + origin.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionQuadeRoFragmentToIssueFragment(messageId=$messageId, origin=$origin)"
  }
}
