/*
 * Drives the event screens of the signed-in app under Robolectric against a seeded backend, then
 * checks what the backend stored or what the screen shows. Each test gets an app built from SEED,
 * started before and stopped after. The helpers chain screens so tests share tap sequences:
 * register feeds send, and openOverflow feeds chooseAGuest. SEED builds three events from one JSON
 * template: ev-1 with two registrations of the signed-in account acc-1, ev-2 with a price, and
 * ev-3 with present_count above max_attendees. Assertions read backend paths such as
 * messages/ev-1/registrations, so expected sizes count the two seeded entries.
 */
package com.ixretec.ixretec.ui.events

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import servicejobs.click
import servicejobs.inRow
import start.Host
import start.HostRunner
import start.Phone
import start.SignedInApp

/**
 * The event jobs from the signed-in start: J27 the calendar (reached by its link), J28 registering
 * for a free and a paid event from its card in the feed (the payment page in the browser), J29 my
 * registrations, reached from the event, and cancelling; guests registered from the event's overflow.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class EventJobsTest {
    /**
     * Built from SEED per test instance; JUnit makes a new instance for each test method, so no
     * test sees another's backend changes.
     */
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /**
     * Resolves string resources through the app's context, so taps and assertions match the text
     * the screens show rather than hard-coded words.
     */
    private fun text(id: Int) = app.app.getString(id)

    /** Taps [id]'s text as soon as the screen shows it. */
    private fun tap(id: Int) = Phone.until(text(id)) { runCatching { Phone.tap(text(id)) }.isSuccess }

    @Test
    fun theCalendarLinkShowsTheCommunityEvents() {
        // Delivers the calendar link as a VIEW intent to the running main activity, as a tapped
        // link would; its com-1 matches the in_group_id of every seeded event.
        app.main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1:8089/com-1/events")))
        Phone.settle(500)

        app.await("Summer fair")
        app.await("Wine tasting")
        // Both seeded titles must show, and navigation must have landed on the calendar
        // destination.
        assertEquals(R.id.calendar, app.nav.currentDestination?.id)
    }

    /** The registration screen as the feed card's sign-up button opens it, stepped through to its send button. */
    private fun register(title: String) {
        // Looks in the feed row carrying the title for the view with id buttonSignUp and clicks
        // that one, so the other cards' buttons are never hit.
        inRow(title) { it.id == R.id.buttonSignUp }.performClick()
        send()
    }

    /** Steps the open registration screen through to its send button. */
    private fun send() {
        // The screen is a stepper: two Next taps reach its last step, whose Send submits; each
        // settle lets the next step appear before its button is looked up.
        Phone.settle(1_000)
        tap(R.string.stepper_next)
        Phone.settle(1_000)
        tap(R.string.stepper_next)
        Phone.settle(1_000)
        tap(R.string.send)
    }

    @Test
    fun registeringForAFreeEventSendsMeAsAttendee() {
        register("Summer fair")

        // ev-1 starts with two registrations (r-1, r-2), so a size of 3 means the new one arrived;
        // it is appended last, which the next line relies on.
        Phone.until("the registration") { backend("messages/ev-1/registrations")!!.asJsonArray.size() == 3 }
        val posted = backend("messages/ev-1/registrations")!!.asJsonArray.last().asJsonObject
        // single() fails unless exactly one attendee was sent, and that attendee must be the
        // signed-in account acc-1.
        assertEquals("acc-1", posted.getAsJsonArray("attendees").single().asJsonObject.get("user_id").asString)
        Phone.until("the screen closed") { app.nav.currentDestination?.id != R.id.eventRegistrationFragmentDest }
    }

    @Test
    fun aPaidRegistrationIsPaidInTheBrowserAndItsReturnLinkConfirmsIt() {
        // ev-2 is the only seeded event with price_per_unit (12.50 EUR), so its send goes through
        // payment.
        register("Wine tasting")

        // the sign-in's browser pages were started before it
        var payment: ShadowActivity.IntentForResult? = null
        Phone.until("the payment page in the browser") {
            // nextStartedActivityForResult takes started activities one at a time, so each earlier
            // non-checkout start is consumed and skipped until one whose data URL contains
            // /checkout/ turns up.
            payment = shadowOf(app.main.get()).nextStartedActivityForResult?.takeIf { "/checkout/" in it.intent.dataString.orEmpty() }
            payment != null
        }
        val returnLink = Host.openInBrowser(payment!!.intent.dataString!!)
        // Hands the returned link back to the activity with RESULT_OK, as if the browser had
        // finished; this result is what confirms the payment in the app.
        shadowOf(app.main.get()).receiveResult(payment!!.intent, Activity.RESULT_OK, Intent(Intent.ACTION_VIEW, Uri.parse(returnLink)))

        Phone.until("the screen closed") { app.nav.currentDestination?.id != R.id.eventRegistrationFragmentDest }
        // ev-2 was seeded with no registrations, so exactly one must exist now, and its
        // payment_status must read paid.
        val registration = backend("messages/ev-2/registrations")!!.asJsonArray.single().asJsonObject
        assertEquals("paid", registration.get("payment_status").asString)
    }

    @Test
    fun anOverbookedEventsCardShowsItFullAndOffersNoSignUp() {
        // ev-3 was seeded with present_count 3 over max_attendees 2, which must show as the
        // event_full text.
        val status = inRow("Book fair") { it.id == R.id.eventStatusTextView } as TextView
        assertEquals(text(R.string.event_full), status.text.toString())
        // Walks up the parents from the status view to the one whose parent is the RecyclerView,
        // i.e. the card itself, so the sign-up lookup below stays inside this card.
        val card = generateSequence(status as View) { it.parent as? View }.first { it.parent is RecyclerView }
        assertFalse(card.findViewById<View>(R.id.buttonSignUp).isShown)
    }

    /** The card's reply count opens the event, whose overflow offers my registrations and guest registration. */
    private fun openOverflow() {
        // Summer fair is ev-1, the event seeded with my_registrations_count 2, so its overflow has
        // registrations of mine to list.
        inRow("Summer fair") { it.id == R.id.i_7f0a01ad }.performClick()
        // Opens the event's overflow, found by its event_card_more text.
        click(text(R.string.event_card_more))
        Phone.settle(1_000)
    }

    @Test
    fun cancellingOneOfMyRegistrationsRemovesIt() {
        openOverflow()
        // On this screen the tap on the guest-link label is what leads to my registrations; the
        // wait below checks the destination, not the text.
        tap(R.string.event_registration_guest_link_label)
        Phone.until("my registrations") { app.nav.currentDestination?.id == R.id.myEventRegistrationFragmentDest }
        // The cancel title opens a sheet, whose own cancel button confirms; the settle lets the
        // sheet appear first.
        tap(R.string.sheet_cancel_registration_title)
        Phone.settle(1_000)
        tap(R.string.sheet_cancel_registration_button_cancel)

        // One of the two seeded registrations must remain once the cancellation is stored.
        Phone.until("the cancellation") { backend("messages/ev-1/registrations")!!.asJsonArray.size() == 1 }
        // The one left must not be r-1, the first one listed, which is the one cancelled.
        assertNotEquals("r-1", backend("messages/ev-1/registrations")!!.asJsonArray.single().asJsonObject.get("id").asString)
    }

    /** The overflow's guest registration with Piet Baker chosen in its member search, which is still open. */
    private fun chooseAGuest() {
        openOverflow()
        tap(R.string.event_registration_guest_registration)
        // The guest registration opens the same registration destination as the feed's sign-up.
        Phone.until("the registration") { app.nav.currentDestination?.id == R.id.eventRegistrationFragmentDest }
        Phone.settle(1_000)
        // no one is preselected: the attendee box (no text, below its label) opens the member search
        assertFalse(Phone.texts().any { "Jane Doe" in it })
        // Takes the first Compose node that is clickable, has no text, has a height and lies below
        // 200 px, passing over untexted clickable nodes near the top; invoking its OnClick opens
        // the member search.
        Phone.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && it.boundsInWindow.height > 0f && it.boundsInWindow.top > 200f }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Retries the tap until the member from communities/com-1/events/members (acc-2) is listed
        // and tappable.
        Phone.until("Piet Baker") { runCatching { Phone.tap("Piet Baker") }.isSuccess }
        Phone.settle(500)
    }

    @Test
    fun theOverflowsGuestRegistrationSendsTheChosenGuestAlone() {
        chooseAGuest()
        // The member search stays open after choosing, so its upper-case close button is tapped
        // before stepping to send.
        Phone.tap(text(R.string.settings_close).uppercase())
        send()

        // Two seeded registrations plus the guest's make 3.
        Phone.until("the guest registration") { backend("messages/ev-1/registrations")!!.asJsonArray.size() == 3 }
        val attendees = backend("messages/ev-1/registrations")!!.asJsonArray.last().asJsonObject.getAsJsonArray("attendees")
        // Exactly one attendee, acc-2: the chosen guest, with the signed-in account left out.
        assertEquals("acc-2", attendees.single().asJsonObject.get("user_id").asString)
    }

    @Test
    fun backClosesTheMemberSearchOverAChosenGuestWithoutAskingToDiscard() {
        chooseAGuest()
        // Goes back through the dispatcher, as the system back button does.
        app.main.get().onBackPressedDispatcher.onBackPressed()
        Phone.settle(1_000)

        // No discard prompt may show, the close button must be gone (the search closed), and the
        // registration screen must still be open.
        assertFalse(Phone.texts().any { text(R.string.discard_changes_message) in it })
        assertFalse(Phone.texts().any { text(R.string.settings_close).uppercase() in it })
        assertEquals(R.id.eventRegistrationFragmentDest, app.nav.currentDestination?.id)
    }

    /**
     * Reads what the backend holds at path; callers apply !! to the result.
     */
    private fun backend(path: String) = app.backend.get(path)

    companion object {
        // Dates relative to now keep events in the future whenever tests run: at(3) is three days
        // ahead with hour 10 and minute 0, at(-1) a day back for created_at.
        private fun at(days: Long) = OffsetDateTime.now().plusDays(days).withHour(10).withMinute(0)
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        // pricing ends with a comma because it is spliced before "is_deleted"; mine fills
        // my_registrations_count, and the default pricing carries no price.
        private fun event(id: String, title: String, days: Long, mine: Int = 0, pricing: String = """"pricing": {"type": "event"},""") = """
            {"id": "$id", "msg_type": "event", "in_group_id": "com-1", "title": "$title", "content": "$title at the square",
             "place": "Town square", "publish_status": "published", "targets": {"id": "ql-1", "community_id": "com-1", "name": "Everyone"}, "is_present": false, "present_count": 0, "can_register": true, "my_registrations_count": $mine, $pricing
             "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [], "interest_count": 0, "is_interested": false, "is_private": false, "is_following": false, "pinned": false, "latest_replies": [], "reply_count": 1, "permissions": ["reply", "message.event.register"], "calendar_only": false,
             "start_date_time": "${at(days)}", "end_date_time": "${at(days + 1)}", "created_at": "${at(-1)}", "channel_id": "ch-1",
             "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
             "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"}}
        """

        // ev-1 is 3 days out with 2 of mine, ev-2 40 days out and priced, ev-3 5 days out; the
        // replace makes ev-3 full, and it works because the template holds "present_count": 0
        // exactly once.
        private val EVENTS = "[" + event("ev-1", "Summer fair", 3, 2) + "," + event("ev-2", "Wine tasting", 40, 0,
            """"pricing": {"type": "event", "price_per_unit": {"value": "12.50", "currency": "EUR", "formatted_value": "€ 12,50"}},""") + "," +
            event("ev-3", "Book fair", 5).replace(""""present_count": 0""", """"present_count": 3, "max_attendees": 2""") + "]"

        // Every seeded registration lists acc-1 as its one attendee.
        private fun registration(id: String, comment: String) =
            """{"id": "$id", "event": "ev-1", "status": "registered", "comment": "$comment", "transitions": [],
                "attendees": [{"type": "user", "user_id": "acc-1", "account": {"id": "acc-1", "name": "Jane Doe"}}]}"""

        // Keys are backend paths; the same EVENTS serve the community events, the messages and the
        // timeline, so calendar, feed and event screens show the same three events.
        val SEED = """
            {"communities/com-1/events": $EVENTS, "messages": $EVENTS,
             "communities/com-1/channels/mytimeline/timeline": $EVENTS,
             "communities/com-1/events/members": [{"account": {"id": "acc-2", "name": "Piet Baker"}, "entity": {"id": "cmp-2", "name": "Corner Bakery"}}],
             "messages/ev-1/registrations/mine": [${registration("r-1", "Two of us")}, ${registration("r-2", "Stand 4")}],
             "messages/ev-1/registrations": [${registration("r-1", "Two of us")}, ${registration("r-2", "Stand 4")}]}
        """.trimIndent()
    }
}
