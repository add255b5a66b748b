/*
 * Holds the new approval state and booking id passed to the booking status confirmation dialog,
 * and rebuilds them from a navigation Bundle. fromBundle reads newState, then bookingId, and
 * throws IllegalArgumentException when either key is missing or holds null.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.Booking
import java.io.Serializable

data class ConfirmBookingStatusDialogArgs(
    val newState: Booking.ApprovalState,
    val bookingId: String
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmBookingStatusDialogArgs {
            // Sets the class loader so the bundle can unpack app classes stored in it.
            bundle.classLoader = ConfirmBookingStatusDialogArgs::class.java.classLoader
            val newState: Booking.ApprovalState = if (bundle.containsKey("newState")) {
                // The check is on the type, not the stored value: if ApprovalState were neither
                // Parcelable nor Serializable, the call would throw UnsupportedOperationException
                // for any bundle.
                if (Parcelable::class.java.isAssignableFrom(Booking.ApprovalState::class.java) || Serializable::class.java.isAssignableFrom(Booking.ApprovalState::class.java)) {
                    bundle.get("newState") as Booking.ApprovalState?
                        ?: throw IllegalArgumentException("Argument \"newState\" is marked as non-null but was passed a null value.")
                }
                else { throw UnsupportedOperationException(Booking.ApprovalState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
            }
            else { throw IllegalArgumentException("Required argument \"newState\" is missing and does not have an android:defaultValue") }
            val bookingId: String
            if (bundle.containsKey("bookingId")) {
                // getString gives null both for a stored null and for a non-string value, so both
                // cases reach the null error.
                val string = bundle.getString("bookingId")
                if (string != null) { bookingId = string }
                else { throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.") }
            }
            else { throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue") }
            return ConfirmBookingStatusDialogArgs(newState, bookingId)
        }
    }
}
