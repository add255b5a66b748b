package app.repository

import android.app.Application
import androidx.lifecycle.asLiveData
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J49: a booking that cannot be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingRepositoryTest {
    /**
     * One bookable's JSON, spliced into the booking, the bookables list and the service's list, so
     * all three describe the same bk-1.
     */
    private val room = """{"id": "bk-1", "service_id": "svc-1", "name": "Meeting room", "capacity": "8",
        "category": {"id": "cat-1", "name": "Rooms"}, "is_approval_required": true, "attachments": [], "media": []}"""
    private val backend = BackendStandIn(StringReader("""
        {
          "bookings": [
            {"id": "b-1", "community_id": "com-1", "service_id": "svc-1", "bookable": $room,
             "account": {"id": "acc-1", "name": "Jan"}, "company": {"id": "cmp-1", "name": "Bakery"},
             "start_date": "2026-12-20T09:00:00Z", "end_date": "2026-12-20T10:00:00Z", "approval_state": "approved", "permissions": []}
          ],
          "bookables": [$room],
          "services/svc-1/bookables": [$room, {"id": "bk-2", "service_id": "svc-1", "name": "Studio", "category": {"id": "cat-1", "name": "Rooms"}, "attachments": [], "media": []}]
        }
    """.trimIndent()))
    private val db = memoryDatabase()

    private fun repository(port: Int) =
        BookingRepository(standInRetrofit(port).create(BookingApi::class.java), db, AppExecutors())

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aBookingThatCannotBeReachedIsAnErrorWithoutData() {
        // Binding port 0 takes a free port, and use closes the socket at once, so nothing is
        // listening there when the refresh connects.
        val closedPort = ServerSocket(0).use { it.localPort }

        val result = awaitSuspend { repository(closedPort).refreshBooking("b-1") }

        assertEquals(Resource.Status.ERROR, result.status)
        assertEquals(Resource.ErrorType.NETWORK_ERROR, result.error!!.errorType)
    }

    @Test
    fun aStoredBookableShowsItsRefreshedCopy() {
        val repository = repository(backend.start(0))
        awaitSuspend { repository.refreshBookable("bk-1", null) }
        val bookable = repository.observeBookable("bk-1", null).asLiveData()
        bookable.awaitValue { it?.name == "Meeting room" }

        backend.get("bookables").asJsonArray[0].asJsonObject.addProperty("name", "Board room")
        awaitSuspend { repository.refreshBookable("bk-1", null) }

        // Times out unless the observer is handed the refreshed bookable.
        bookable.awaitValue { it?.name == "Board room" }
    }

    @Test
    fun bookablesNoLongerServedGoAndTheServicesBookingsStay() {
        val repository = repository(backend.start(0))
        // Storing b-1 first gives svc-1 a booking, which the last assertion expects to survive the
        // service's shortened list.
        awaitSuspend { repository.refreshBooking("b-1") }
        repository.bookablesLiveData("svc-1", true, 0, emptyList()).awaitValue { it?.data?.size == 2 }

        backend.get("services/svc-1/bookables").asJsonArray.remove(1)
        // Waiting for SUCCESS with one item, rather than for any value, makes the assertions read
        // the state after the shortened list came back.
        val bookables = repository.bookablesLiveData("svc-1", true, 0, emptyList())
            .awaitValue { it?.status == Resource.Status.SUCCESS && it.data?.size == 1 }

        assertEquals(listOf("bk-1"), bookables.data!!.map { it.id })
        // The booking is read straight from the database and must still be stored after the
        // service's bookables were replaced.
        assertEquals("b-1", awaitSuspend { db.bookingDao().findBookingId("b-1") })
    }
}
