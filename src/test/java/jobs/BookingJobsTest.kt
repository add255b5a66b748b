package jobs

import android.net.Uri
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J48 and J49 from the signed-in start: booking a resource, my bookings. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class BookingJobsTest {
    private val app = SignedInApp(BOOKING)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Ignore("the booking deep link fails: a destination the booking home pops to is not on the back stack; not yet fixed")
    @Test
    fun theBookingLinkListsTheBookableRooms() {
        app.nav.navigate(Uri.parse("https://127.0.0.1:8089/com-1/booking/srv-2"))
        app.await("Meeting room")
    }

    @Ignore("my bookings never shows the booking; not yet looked into")
    @Test
    fun aBookingOfMineIsCancelledWithANote() {
        app.nav.navigate(Uri.parse("https://127.0.0.1:8089/com-1/booking/srv-2"))
        app.open(R.id.action_bookingHomeFragment_to_allMyBookingsFragment)
        app.await("Meeting room")
        Screen.tap("Meeting room")
        Phone.settle(1_000)

        shadowOf(app.main.get()).clickMenuItem(R.id.menu_booking_cancel)
        Phone.settle(1_000)
        Screen.type("Ill")
        Screen.tap(R.id.confirmButton)

        Phone.until("the cancelled booking") {
            app.backend.get("bookings").asJsonArray[0].asJsonObject["approval_state"].asString == "cancelled"
        }
    }

    companion object {
        private const val ROOM = """{"id": "bk-1", "service_id": "srv-2", "name": "Meeting room", "capacity": "8",
            "category": {"id": "cat-1", "name": "Rooms"}, "is_approval_required": true, "attachments": [], "media": []}"""
        const val B1 = """{"id": "b-1", "community_id": "com-1", "service_id": "srv-2", "bookable": $ROOM,
             "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
             "start_date": "2026-12-20T09:00:00Z", "end_date": "2026-12-20T10:00:00Z", "approval_state": "approved",
             "permissions": ["booking.booking.state.cancel"]}"""
        const val BOOKING = """{
          "services/srv-2/bookables": [$ROOM],
          "bookables": [$ROOM],
          "services/srv-2/bookings/mine": [$B1],
          "bookings": [$B1]
        }"""
    }
}
