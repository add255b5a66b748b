/*
 * Drives the booking screens end to end on a signed-in app whose backend is seeded from the
 * BOOKING JSON. Each test starts the app and opens the booking service's row. It then clicks and
 * fills views found by the shown and click helpers, and waits with Phone.until or settle. Finally
 * it checks what the backend stored, or which intents and dialogs appeared. The companion builds
 * the seed from days relative to today in UTC, so the listed booking stays upcoming and the slots
 * fall on the day after it.
 */
package jobs

import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import servicejobs.click
import servicejobs.openService
import servicejobs.shown
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J48 and J49 from the signed-in start: booking a resource, my bookings. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
// Drawn as the start command draws: the fragment transitions copy the screen into bitmaps.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingJobsTest {
    /**
     * Started and stopped around every test by the Before and After methods.
     */
    private val app = SignedInApp(BOOKING)

    @Before
    fun start() {
        // The app must be running before openService can find the Services tab.
        app.start()
        // The Services tab and the booking service's row.
        openService(app, "Book a room")
    }

    @After
    fun stop() = app.stop()

    @Test
    fun aRoomIsBookedForASlotOfItsService() {
        // The list's time filter and the service's description: sheets that share the list's view model.
        click(R.id.summaryButton)
        // The same string is typed into the date field and then looked for in the summary button's
        // text.
        val day = NEXT.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH))
        (shown("the date field") { it.id == R.id.dateInput } as TextInputLayout).editText!!.setText(day)
        (shown("the time field") { it.id == R.id.timeInput } as TextInputLayout).editText!!.setText("14:30")
        click(R.id.confirmButton)
        // The filter counts as applied once the summary shows the typed day and ends with the
        // typed time.
        shown("the chosen time") { it.id == R.id.summaryButton && (it as TextView).text.toString().let { t -> day in t && t.endsWith("14:30") } }
        click(R.id.serviceDetailsButton)
        shown("the service's name") { it.id == R.id.nameText && (it as TextView).text.toString() == "Book a room" }
        // Closes the description sheet and returns to the room list, where the slot helper starts.
        app.nav.popBackStack()
        chooseTheTenOClockSlotOfTheMeetingRoom()
        click(R.id.nextButton)
        click(R.id.confirmButton)

        // get returns null until the app has posted a booking to this path.
        Phone.until("the booking") { app.backend.get("bookables/bk-1/bookings") != null }
        val booked = app.backend.get("bookables/bk-1/bookings").asJsonArray[0].asJsonObject
        // Both ends are p-10, the period id that slot(10) gives the single 10:00 slot picked.
        assertEquals("p-10", booked["start_period"].asString)
        assertEquals("p-10", booked["end_period"].asString)
        app.await("Booking confirmation Meeting room")
    }

    @Test
    fun theSlotPickerShowsTheSlotsOfAFormWithoutPaging() {
        // Removes paging from the seeded slot selection before the form asks for it, so the picker
        // has to list slots from a response without paging.
        app.backend.get("bookables/bk-1/slot_selection").asJsonObject.remove("paging")
        click("Meeting room")
        app.await("Rooms")
        click(R.id.bookButton)
        click(R.id.slotDate)
        shown("the 10:00 slot") { it is TextView && it.text.toString() == "10:00 - 11:00" }
    }

    @Test
    fun backOnTheBookingFormAsksAgainAfterTheDiscardWasCancelled() {
        chooseTheTenOClockSlotOfTheMeetingRoom()
        Phone.settle(500)

        // Two rounds: the second shows that cancelling the first discard dialog does not stop the
        // next back press from asking again.
        repeat(2) {
            app.main.get().onBackPressedDispatcher.onBackPressed()
            Phone.settle(500)
            // Throws a ClassCastException if the latest dialog is not an AlertDialog.
            val discard = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue("the discard dialog, back press ${it + 1}", discard.isShowing)
            discard.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            Phone.settle(500)
        }
    }

    @Test
    fun aBookingOfMineGoesToTheCalendarAndIsCancelledWithANote() {
        // Any TabLayout with more than one tab. Its second tab lists all bookings, where B-0001
        // must appear.
        val tabs = shown("the booking tabs") { it is TabLayout && it.tabCount > 1 } as TabLayout
        tabs.getTabAt(1)!!.select()
        shown("the booking among all") { it.id == R.id.bookingNumber && (it as TextView).text.toString() == "B-0001" }
        // The row reads the booking's day in d MMM form followed by 09:00, the start of B1's
        // formatted_date.
        click(DAY.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)) + " 09:00")
        app.await("B-0001")

        shadowOf(app.main.get()).clickMenuItem(R.id.menu_booking_calendar)
        // The latest started activity, expected to be a calendar insert with the room's name as
        // its title.
        val event = shadowOf(app.main.get()).nextStartedActivity // the latest
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals("Meeting room", event.getStringExtra(CalendarContract.Events.TITLE))

        shadowOf(app.main.get()).clickMenuItem(R.id.menu_booking_cancel)
        (shown("the note field") { it is EditText } as EditText).setText("Ill")
        click(R.id.confirmButton)

        // Read once before the wait. The loop rereads this object's fields, so it sees the
        // cancellation only if the backend changes this stored object.
        val booking = app.backend.get("bookings").asJsonArray[0].asJsonObject
        Phone.until("the cancelled booking") { booking["approval_state"].asString == "cancelled" }
        // A missing reason gives null, which fails the comparison instead of throwing.
        assertEquals("Ill", booking["reason"]?.asString)
        app.await("Cancelled")
    }

    /** From the room list: the meeting room's booking form, its 10:00 slot picked in the slot picker, which is closed. */
    private fun chooseTheTenOClockSlotOfTheMeetingRoom() {
        click("Meeting room")
        app.await("Rooms")
        click(R.id.bookButton)
        click(R.id.slotDate)
        // The slot's label sits inside its row, and it is the row's slotState view that selects
        // the slot.
        val row = shown("the 10:00 slot") { it is TextView && it.text.toString() == "10:00 - 11:00" }.parent as View
        row.findViewById<View>(R.id.slotState).performClick()
        // Gives the selection time to register before the picker is closed.
        Phone.settle(1_000)
        // The picker's toolbar is the one whose menu has close_dialog. Running that action closes
        // the picker and returns to the form.
        shown("the picker's toolbar") { it is MaterialToolbar && it.menu.findItem(R.id.close_dialog) != null }
            .let { (it as MaterialToolbar).menu.performIdentifierAction(R.id.close_dialog, 0) }
    }

    companion object {
        /** The booking's day and the slots' day, relative to the run's today (upcoming bookings only are listed). */
        private val DAY = LocalDate.now(ZoneOffset.UTC).plusDays(3)
        /**
         * The day after DAY, holding both slots and the new booking's default times.
         */
        private val NEXT = DAY.plusDays(1)
        /**
         * The slot picker's header label: weekday, day and month.
         */
        private val NEXT_LABEL = NEXT.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH))
        /**
         * 09:00 on NEXT in UTC, as epoch seconds, used as the slot selection's current paging
         * position.
         */
        private val NEXT_9 = NEXT.atTime(9, 0).toEpochSecond(ZoneOffset.UTC)

        /**
         * The one room, id bk-1, matching the bookables/bk-1 paths in the seed.
         */
        private const val ROOM = """{"id": "bk-1", "service_id": "srv-2", "name": "Meeting room", "capacity": "8",
            "category": {"id": "cat-1", "name": "Rooms"}, "is_approval_required": true, "attachments": [], "media": []}"""
        /**
         * The existing booking on DAY from 09:00 to 10:00. It is pending and lists a cancel
         * permission.
         */
        private val B1 = """{"id": "b-1", "community_id": "com-1", "service_id": "srv-2", "bookable": $ROOM,
             "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
             "start_date": "${DAY}T09:00:00+00:00", "end_date": "${DAY}T10:00:00+00:00", "approval_state": "pending",
             "formatted_date": "${DAY.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH))} 09:00 - 10:00", "booking_prefix_number": "B-0001",
             "permissions": ["booking.booking.state.cancel"]}"""

        /** A free hour of the room, as a row of its slot picker (members of a seed array). */
        private fun slot(hour: Int) = """{"row_type": "slot", "name": "$hour:00 - ${hour + 1}:00", "state": "available",
             "period": {"id": "p-$hour", "start_date": "${NEXT}T$hour:00:00+00:00", "end_date": "${NEXT}T${hour + 1}:00:00+00:00"}}"""

        /**
         * Keys are backend paths. The room is listed under its service and on its own. Both mine
         * and all bookings hold only B1. defaults/bookings is a new booking for NEXT from 10:00 to
         * 11:00, numbered B-0002. slot_selection allows one or two slots and lists a header plus
         * the 10:00 and 11:00 slots, with no selected periods and paging at NEXT_9.
         */
        val BOOKING = """{
          "services/srv-2/bookables": [$ROOM],
          "bookables": [$ROOM],
          "services/srv-2/bookings/mine": [$B1],
          "bookings": [$B1],
          "defaults/bookings": {"community_id": "com-1", "service_id": "srv-2", "bookable": $ROOM,
             "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
             "start_date": "${NEXT}T10:00:00+00:00", "end_date": "${NEXT}T11:00:00+00:00", "approval_state": "pending",
             "booking_prefix_number": "B-0002"},
          "bookables/bk-1/slot_selection": {"scheme": {"min_slots": 1, "max_slots": 2},
             "slots": [{"row_type": "header", "name": "$NEXT_LABEL"}, ${slot(10)}, ${slot(11)}],
             "selection": {"selected_periods": []}, "paging": {"current": $NEXT_9}}
        }"""
    }
}
