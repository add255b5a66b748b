/*
 * Runs the notification tasks on an app seeded with NOTIFICATIONS, which extends the submissions
 * seed. List tests open the notifications tab and find rows by walking every window's view tree
 * for rows held by NotificationsAdapter's view holder. Push tests hand a RemoteMessage to
 * GcmListenerService on its own thread and take the one notification it posts. They then replay
 * that notification's content intent into the main activity and check which destination is
 * reached.
 */
package jobs

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixretec.ixretec.R
import com.ixretec.ixretec.notifications.GcmListenerService
import com.ixretec.ixretec.ui.forms.SubmissionJobsTest
import com.ixretec.ixretec.ui.notifications.NotificationsAdapter
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.awaitPulling
import servicejobs.click
import servicejobs.laidOut
import servicejobs.pull
import servicejobs.shownViews

/** J43 and J44 from the signed-in start: a message opened from the notifications tab, a sign-up request accepted there leaves the list, a booking notification without an item id opens the booking home; J03: a request push opens its submission (J51), or without one the notifications list. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class NotificationJobsTest {
    private val app = SignedInApp(NOTIFICATIONS)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun aMessageOpensFromItsNotification() {
        Phone.tap(app.app.getString(R.string.label_notifications))
        // Only a laid-out row can be clicked. notification gives null until the row exists, and
        // the let keeps a null from passing.
        Phone.until("the message's notification, laid out") { notification("Late opening on Thursday")?.let { laidOut(it) } == true }

        notification("Late opening on Thursday")!!.performClick()

        // n-2 points to message 14-1, which the seed also serves, so its content can be awaited.
        Phone.until("the message screen") { app.nav.currentDestination?.id == R.id.messageFragment }
        app.await("All shops stay open until 21:00.")
    }

    @Test
    fun aBookingNotificationWithoutItemOpensBookingHome() {
        Phone.tap(app.app.getString(R.string.label_notifications))
        Phone.until("the booking's notification, scrolled to and laid out") {
            // Each poll scrolls every shown list to its last item, so rows further down get bound.
            shownViews().filterIsInstance<RecyclerView>().forEach { list -> list.adapter?.let { list.scrollToPosition(it.itemCount - 1) } }
            notification("Your booking changed")?.let { laidOut(it) } == true
        }

        notification("Your booking changed")!!.performClick()

        // n-3 has no message_id and opens the booking home rather than an item.
        Phone.until("the booking home") { app.nav.currentDestination?.id == R.id.bookingHomeFragment }
        app.await(app.app.getString(R.string.booking_tracking_tab_label))
    }

    /** [push] handed to the app's messaging service off the main thread, as the system does; the one notification it posts. */
    private fun delivered(push: RemoteMessage): Notification {
        // Creates the service and runs its onCreate.
        val service = Robolectric.setupService(GcmListenerService::class.java)
        // The push is handled on a new thread, and the wait ends once that thread has finished.
        Thread { service.onMessageReceived(push) }.apply { start() }.let { Phone.until("the push handled") { !it.isAlive } }
        // single throws unless exactly one notification was posted.
        return shadowOf(app.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /** The shown row of the notifications list that reads [text]. */
    private fun notification(text: String): View? = Phone.windows().flatMap { rows(it) }
        .firstOrNull { it.isShown && it.findViewById<TextView>(R.id.content)?.text?.toString() == text }

    /**
     * Recurses through view groups. Inside a RecyclerView, only children whose view holder is a
     * NotificationViewHolder are kept, and the search goes no deeper. Leaf views give an empty
     * list.
     */
    private fun rows(view: View): List<View> = if (view is RecyclerView) (0 until view.childCount).map { view.getChildAt(it) }
            .filter { view.getChildViewHolder(it) is NotificationsAdapter.NotificationViewHolder }
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun aSignupRequestIsAcceptedFromItsSheetAndLeavesTheList() {
        Phone.tap(app.app.getString(R.string.label_notifications))
        // first throws while no such view is shown, and runCatching turns that into false.
        Phone.until("the sign-up request, laid out") { runCatching { laidOut(shownViews().first { it.id == R.id.grantDenyAccess }) }.getOrDefault(false) }
        click(R.id.grantDenyAccess)
        // The sheet wires its buttons once the community's roles have come and are listed.
        Phone.until("the request's roles") { runCatching { (shownViews().first { it.id == R.id.rolesList } as RecyclerView).adapter!!.itemCount > 0 }.getOrDefault(false) }

        click(R.id.acceptButton)

        Phone.until("the accepted request") {
            // Passes once the stored request's status has moved on from awaiting_request_accept.
            app.backend.get("companies/cmp-1/signup_requests").asJsonArray[0].asJsonObject["status"].asString != "awaiting_request_accept"
        }
        // The user pulls the list to refresh it: the company's open requests no longer hold it.
        pull()
        // After the pull, the request's row must be gone.
        Phone.until("the accepted request gone from the list") { shownViews().none { it.id == R.id.grantDenyAccess } }
    }

    @Test
    fun aSignupRequestIsListedWhenThereAreNoNotifications() {
        // Empties the seeded notifications in place, one head element at a time, before the tab
        // first loads them.
        app.backend.get("accounts/acc-1/notifications").asJsonArray.let { while (it.size() > 0) it.remove(0) }
        Phone.tap(app.app.getString(R.string.label_notifications))
        Phone.until("the sign-up request, laid out") { runCatching { laidOut(shownViews().first { it.id == R.id.grantDenyAccess }) }.getOrDefault(false) }
    }

    @Test
    fun aRequestPushOpensItsSubmission() {
        // Sets both key spellings, with custom s-1 naming the submission the reply belongs to.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("content_key" to "requests.reply.save",
            "contentKey" to "requests.reply.save", "title" to "New reply", "message" to "Your request has a reply", "custom" to "s-1")).build()
        val shown = delivered(push)

        // The saved intent behind the notification's pending intent, delivered as a new intent to
        // the running main activity.
        app.main.newIntent(shadowOf(shown.contentIntent).savedIntent)

        // REQ-7 shows the submission screen has opened; awaitPulling then waits for the reply
        // text.
        app.await("REQ-7")
        awaitPulling("Please add the permit number")
    }

    @Test
    fun aRequestPushWithoutItsSubmissionOpensTheList() {
        // The same push without custom.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("content_key" to "requests.reply.save",
            "contentKey" to "requests.reply.save", "title" to "New reply", "message" to "Your request has a reply")).build()
        val shown = delivered(push)

        app.main.newIntent(shadowOf(shown.contentIntent).savedIntent)

        // With no submission to open, the notifications list is shown.
        Phone.until("the notifications list") { app.nav.currentDestination?.id == R.id.notificationsFragment }
    }

    @Test
    fun aMessagePushWhoseIdHas37InsideOpensTheMessage() {
        // The id 14-371 has 37 inside it, and the push must still open the message screen.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("content_key" to "message",
            "contentKey" to "message", "title" to "Late opening", "message" to "Late opening on Thursday", "custom" to "14-371")).build()
        val shown = delivered(push)

        app.main.newIntent(shadowOf(shown.contentIntent).savedIntent)

        Phone.until("the message screen") { app.nav.currentDestination?.id == R.id.messageFragment }
    }

    @Test
    fun aPushIsListedWithTheServersAndOneWithoutTargetOpensTheList() {
        // A digest has no company, and no message or item to open.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("content_key" to "digest.weekly",
            "title" to "Your week", "message" to "Two new messages", "content" to "Two new messages this week")).build()
        val shown = delivered(push)

        Phone.tap(app.app.getString(R.string.label_notifications))
        Phone.until("the push with the server's, scrolled to and laid out") {
            shownViews().filterIsInstance<RecyclerView>().forEach { list -> list.adapter?.let { list.scrollToPosition(it.itemCount - 1) } }
            // Both the seeded booking notification and the digest text must be laid out in the
            // list.
            listOf("Your booking changed", "Two new messages this week").all { notification(it)?.let { row -> laidOut(row) } == true }
        }
        // Leaves the list first, so that reaching it again below can only come from the intent.
        app.main.get().onBackPressedDispatcher.onBackPressed()
        Phone.until("the list left") { app.nav.currentDestination?.id != R.id.notificationsFragment }

        app.main.newIntent(shadowOf(shown.contentIntent).savedIntent)
        // A push without a target lands on the notifications list.
        Phone.until("the notifications list") { app.nav.currentDestination?.id == R.id.notificationsFragment }
    }

    companion object {
        /**
         * Trims SEED, strips its outer braces and splices its entries ahead of these, so
         * everything forms one JSON object. n-1 is booking.created with an item id, n-2 is a
         * message, n-3 is a booking update without message_id, and n-4 is a digest with no
         * company. One sign-up request awaits acceptance, message 14-1 is served, and the
         * community has one role for the request sheet to list.
         */
        val NOTIFICATIONS = """{${SubmissionJobsTest.SEED.trim().removeSurrounding("{", "}")},
          "accounts/acc-1/notifications": [
            {"id": "n-1", "content": "Piet asks to join", "content_key": "booking.created", "message_id": "b-1", "is_read": false, "company": {"id": "cmp-2", "name": "Corner Bakery"}, "created_at": "2026-12-14T09:00:00+01:00"},
            {"id": "n-2", "content": "Late opening on Thursday", "content_key": "message", "message_id": "14-1", "is_read": false, "company": {"id": "cmp-2", "name": "Corner Bakery"}, "created_at": "2026-12-14T10:00:00+01:00"},
            {"id": "n-3", "content": "Your booking changed", "content_key": "booking.updated", "is_read": false, "company": {"id": "cmp-2", "name": "Corner Bakery"}, "created_at": "2026-12-13T11:00:00+01:00"},
            {"id": "n-4", "content": "Two new messages this week", "content_key": "digest.weekly", "is_read": false, "created_at": "2026-12-13T08:00:00+01:00"}
          ],
          "companies/cmp-1/signup_requests": [{"id": "sr-1", "status": "awaiting_request_accept", "created_at": "2026-12-14T08:00:00+01:00", "account": {"id": "acc-2", "name": "Piet Baker", "email": "piet@example.com"},
            "to_company": {"id": "cmp-1", "name": "Riverside Management"}, "to_community": {"id": "com-1", "name": "Riverside Shopping Centre"}}],
          "messages": [{"id": "14-1", "msg_type": "message", "in_group_id": "com-1", "title": "Late opening on Thursday",
            "content": "All shops stay open until 21:00.", "publish_status": "published", "created_at": "2026-12-14T09:00:00+01:00", "channel_id": "ch-1",
            "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
            "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
            "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [],
            "interest_count": 0, "is_interested": false, "is_private": false, "is_following": false, "pinned": false,
            "latest_replies": [], "reply_count": 0, "permissions": [], "calendar_only": false,
            "targets": {"id": "ql-1", "community_id": "com-1", "name": "Everyone", "entity_counts": {"community": 1, "company": 2}}}],
          "communities/com-1/roles": [{"id": "role-1", "name": "Staff"}]
        }"""
    }
}
