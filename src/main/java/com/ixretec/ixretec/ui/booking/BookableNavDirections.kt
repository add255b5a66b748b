/*
 * Builds the navigation actions that leave the bookable screen. One goes to a single booking by
 * reusing the action defined on BookingHomeFragmentDirections. The other goes to booking creation
 * with a bookable id and an optional start time.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import java.io.Serializable
import java.util.Calendar

/**
 * BookableFragmentDirections
 * A collection of outgoing directions from this fragment
 */
class BookableNavDirections {

    companion object Factory {
        fun actionToBooking(bookingId: String, origin: String?): NavDirections = BookingHomeFragmentDirections.actionToSingleBooking(bookingId, origin)
        fun actionToCreateBooking(bookableId: String, time: Calendar?): NavDirections = ActionBookableFragmentToCreateBookingFragment(bookableId, time)
    }

    /**
     * As a data class, two of these actions with the same bookable id and time compare equal. Its
     * arguments Bundle is built afresh on every read.
     */
    private data class ActionBookableFragmentToCreateBookingFragment(private val bookableId: String, private val time: Calendar?) : NavDirections {
        override val actionId = R.id.action_bookableFragment_to_createBookingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookableId", this.bookableId)
                // java.util.Calendar implements Serializable but not Parcelable, so the second
                // branch stores the time. A null time is stored as a null entry under "time".
                if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                    result.putParcelable("time", time as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                    result.putSerializable("time", time as Serializable?)
                } else {
                    throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
                return result
            }
    }
}
