/*
 * Adapts the page-based remote mediator to one service's bookings. fetchPage asks the booking API
 * for the caller's bookings of serviceId, sorted by sortOn, with booking question answers and
 * permissions expanded. Fetched pages are written through the booking DAO.
 */
package app.repository

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.Response

class BookingBoundaryCallback(
        private val serviceId: String, private val communityId: String,
        private val bookingApi: BookingApi, private val sortOn: Booking.Sort,
        db: IxretecDatabase, maxCount: Int? = null): PageBasedRemoteMediator<Booking, List<Booking>>(db,"bookings",maxCount) {
    override suspend fun insertItems(items: List<Booking>) {
        database.bookingDao().insertAll(items)
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<Booking>> {
        return bookingApi.getMyBookings(serviceId,page,pageSize,sortOn,"booking_question_answers,permissions")
    }

    override suspend fun clearEntries() {
        // Clearing removes only this service's bookings, so cached bookings of other services stay
        // in place.
        database.bookingDao().deleteByServiceId(serviceId)
    }

    // A fetched page is already the list of bookings.
    override fun extractItems(items: List<Booking>): List<Booking> {
        return items
    }
}
