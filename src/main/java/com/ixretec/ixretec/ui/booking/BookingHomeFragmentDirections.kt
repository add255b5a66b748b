/*
 * Builds NavDirections for each exit from the booking home screen. Actions with no arguments use
 * ActionOnlyNavDirections. Opening a bookable or a single booking uses a private data class, which
 * supplies the action id and packs its id and origin into a new Bundle on each read.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class BookingHomeFragmentDirections {
    companion object {
        fun actionToBookable(bookableId: String, origin: String?): NavDirections = ActionBookingHomeFragmentToBookableFragment(bookableId, origin)

        /**
         * This action points from bookingHomeFragment back to bookingHomeFragment, so it opens
         * another booking overview with no arguments.
         */
        fun actionToBookingOverview(): NavDirections = ActionOnlyNavDirections(R.id.action_bookingHomeFragment_to_bookingHomeFragment)

        fun actionToSingleBooking(bookingId: String, origin: String?): NavDirections = ActionBookingHomeFragmentToSingleBookingFragment(bookingId, origin)

        fun actionToAllMyBookings(): NavDirections = ActionOnlyNavDirections(R.id.action_bookingHomeFragment_to_allMyBookingsFragment)

        /**
         * Opens the service description bottom sheet and passes no arguments.
         */
        fun actionBookingInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_bookingHomeFragment_to_bookingServiceDescriptionBottomSheet)
    }

    /**
     * The arguments are stored under "bookableId" and "origin". A null origin is still written as
     * a key.
     */
    private data class ActionBookingHomeFragmentToBookableFragment(
        private val bookableId: String,
        private val origin: String?
    ) : NavDirections {
        override val actionId: Int
            @IdRes get() = R.id.action_bookingHomeFragment_to_bookingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookableId", this.bookableId)
                result.putString("origin", this.origin)
                return result
            }
    }

    /**
     * Same Bundle layout as the all-bookings action ("bookingId", "origin"), but under this
     * screen's own action id.
     */
    private data class ActionBookingHomeFragmentToSingleBookingFragment(
        private val bookingId: String,
        private val origin: String?
    ) : NavDirections {
        override val actionId: Int
            @IdRes get() = R.id.action_bookingHomeFragment_to_myBookingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookingId", this.bookingId)
                result.putString("origin", this.origin)
                return result
            }
    }
}
