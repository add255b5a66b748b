/*
 * Holds the service, community and sort order for a booking search.
 */
package app.repository

import com.ixretec.ixretec.api.model.Booking

data class BookingQuery(
    val serviceId: String,
    val communityId: String,
    val sortOn: Booking.Sort
)
