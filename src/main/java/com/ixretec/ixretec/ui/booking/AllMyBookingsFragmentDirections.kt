/*
 * Builds NavDirections from the all-bookings screen. Going to the booking list needs no arguments,
 * so it uses a plain ActionOnlyNavDirections. Opening a single booking wraps bookingId and origin
 * in a private data class that turns them into a Bundle.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AllMyBookingsFragmentDirections {
    companion object {
        fun actionToBookingList(): NavDirections = ActionOnlyNavDirections(R.id.action_allMyBookingsFragment_to_bookingHomeFragment)

        fun actionToSingleBooking(bookingId: String, origin: String?): NavDirections = ActionAllMyBookingsFragmentToSingleBookingFragment(bookingId, origin)
    }

    /**
     * Because this is a data class, two directions are equal when bookingId and origin match.
     */
    private data class ActionAllMyBookingsFragmentToSingleBookingFragment(
        private val bookingId: String,
        private val origin: String?
    ) : NavDirections {
        override val actionId: Int
            @IdRes get() = R.id.action_allMyBookingsFragment_to_myBookingFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read. putString writes "origin" even when it is
                // null, so the key is always present for the receiver.
                val result = Bundle()
                result.putString("bookingId", this.bookingId)
                result.putString("origin", this.origin)
                return result
            }
    }
}
