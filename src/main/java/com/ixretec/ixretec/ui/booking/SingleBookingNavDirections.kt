/*
 * Builds the navigation actions that leave a single booking. One goes to the bookable the booking
 * belongs to, carrying an optional origin. The other opens a dialog that confirms a new approval
 * state for a booking id. Each action is a private data class whose arguments getter builds a new
 * Bundle on every read. The bookable action writes the same "bookableId" and "origin" keys that
 * BookableFragmentArgs.fromBundle reads.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking.ApprovalState
import java.io.Serializable

/**
 * SingleBookingFragmentDirections
 * A collection of outgoing directions from this fragment
 */
class SingleBookingNavDirections {

    companion object Factory {
        fun actionToBookable(bookableId: String, origin: String?): NavDirections = ActionSingleBookingFragmentToBookableFragment(bookableId, origin)
        fun actionToConfirmStatus(newState: ApprovalState, bookingId: String): NavDirections = ActionSingleBookingFragmentToConfirmBookingStatusDialog(newState, bookingId)
    }

    /**
     * Data class equality means two actions with the same bookable id and origin compare equal.
     */
    private data class ActionSingleBookingFragmentToBookableFragment(
        private val bookableId: String,
        private val origin: String?,
    ) : NavDirections {
        override val actionId = R.id.action_singleBookingFragment_to_bookableFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookableId", this.bookableId)
                // The origin is written even when it is null, so the key is always present.
                // BookableFragmentArgs.fromBundle then reads it back as null.
                result.putString("origin", this.origin)

                return result
            }
    }

    private data class ActionSingleBookingFragmentToConfirmBookingStatusDialog(
        private val newState: ApprovalState,
        private val bookingId: String,
    ) : NavDirections {
        override val actionId = R.id.action_singleBookingFragment_to_confirmStatusDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the ApprovalState class, not on the value, so every call
                // takes the same branch. If the type were neither Parcelable nor Serializable,
                // every read of arguments would throw.
                if (Parcelable::class.java.isAssignableFrom(ApprovalState::class.java)) {
                    result.putParcelable("newState", newState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ApprovalState::class.java)) {
                    result.putSerializable("newState", newState as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ApprovalState::class.java.name + " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }

                // The dialog therefore receives two keys: "newState", stored by one of the
                // branches above, and "bookingId" as a plain string.
                result.putString("bookingId", this.bookingId)
                return result
            }
    }
}
