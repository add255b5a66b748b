/*
 * Builds the navigation action from the turnover history screen to the contact management bottom
 * sheet. The companion factory wraps the contact, period, scheme and origin in a private
 * NavDirections value. The destination receives them as a Bundle under the keys "contact",
 * "period", "scheme" and "origin".
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import java.io.Serializable

class TurnoverHistoryFragmentDirections {
  companion object {
    fun actionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(
      contact: Contact?,
      period: TurnoverPeriod,
      scheme: TurnoverScheme,
      origin: String?,
    ): NavDirections = ActionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(contact, period, scheme,
        origin)
  }

  /**
   * Being a data class, two actions with equal arguments compare equal.
   */
  private data class ActionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(
    val contact: Contact?,
    val period: TurnoverPeriod,
    val scheme: TurnoverScheme,
    val origin: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_turnover_history_fragment_to_contactManagementBottomSheetDialog

    /**
     * A new Bundle is built on every read of arguments, from the current property values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not the instance, and Parcelable wins when a
        // type implements both. A type implementing neither makes every read of arguments throw. A
        // null contact is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
          result.putParcelable("contact", this.contact as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Contact::class.java)) {
          result.putSerializable("contact", this.contact as Serializable?)
        } else {
          throw UnsupportedOperationException(Contact::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Period and scheme are non-null, so they are cast to non-nullable types, unlike contact.
        if (Parcelable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
          result.putParcelable("period", this.period as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
          result.putSerializable("period", this.period as Serializable)
        } else {
          throw UnsupportedOperationException(TurnoverPeriod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
          result.putParcelable("scheme", this.scheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
          result.putSerializable("scheme", this.scheme as Serializable)
        } else {
          throw UnsupportedOperationException(TurnoverScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // May be null; the history fragment passes "turnover_history".
        result.putString("origin", this.origin)
        return result
      }
  }
}
