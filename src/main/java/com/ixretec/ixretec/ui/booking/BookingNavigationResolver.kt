/*
 * Maps navigation destinations in the booking flow to analytics events. For each known destination
 * id it builds an AnalyticsEvent with a screen name, an event name and parameters read from the
 * navigation arguments. Any other destination returns null.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.AnalyticsEvent
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import navigation.EventMapper

class BookingNavigationResolver : EventMapper {
    override fun toEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): AnalyticsEvent? {
        // Used only in the booking-home event name, where "view_service_" is followed by this
        // service's value.
        val service = IxretecService.BOOKING

        return when (destination.id) {
            // When arguments is null, or a key is absent, the mapped value is null. The key still
            // appears in the map.
            R.id.bookableFragment -> AnalyticsEvent("bookable", "view_bookable", mapOf(
                "item_id" to arguments?.getString("bookableId"),
                "origin" to arguments?.getString("origin"),
            ))
            R.id.singleBookingFragment -> AnalyticsEvent("booking", "view_booking", mapOf(
                "item_id" to arguments?.getString("bookingId"),
                "origin" to arguments?.getString("origin"),
            ))
            R.id.allMyBookingsFragment -> AnalyticsEvent("all_my_bookings", "view_all_bookings", mapOf(
                "item_id" to arguments?.getString("serviceId"),
            ))
            R.id.bookingHomeFragment -> AnalyticsEvent("booking_overview", "view_service_${service.value}", mapOf(
                "item_id" to arguments?.getString("serviceId"),
            ))
            else -> null
        }
    }
}
