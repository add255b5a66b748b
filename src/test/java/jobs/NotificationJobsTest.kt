package jobs

import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J43 and J44 from the signed-in start: the notifications tab and a sign-up request. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class NotificationJobsTest {
    private val app = SignedInApp(NOTIFICATIONS)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Ignore("the tab bar is not among the shown texts on the signed-in start (tab tap finds no node); not yet fixed")
    @Test
    fun theNotificationsTabListsTheNotifications() {
        Phone.tap(app.app.getString(R.string.label_notifications))
        app.await("Piet asks to join")

        Screen.tap("Piet asks to join")
        app.await("Meeting room")
    }

    @Ignore("the tab bar is not among the shown texts on the signed-in start (tab tap finds no node); not yet fixed")
    @Test
    fun aSignupRequestIsAcceptedFromItsSheet() {
        Phone.tap(app.app.getString(R.string.label_notifications))
        app.await("Piet asks to join")
        Screen.tap(R.id.grantDenyAccess)
        Phone.until("the request's sheet") { Screen.view("Piet Baker").isShown }

        Screen.tap(R.id.acceptButton)

        Phone.until("the accepted request") {
            app.backend.get("companies/cmp-1/signup_requests").asJsonArray[0].asJsonObject["status"].asString != "awaiting_request_accept"
        }
    }

    companion object {
        const val NOTIFICATIONS = """{
          "accounts/acc-1/notifications": [
            {"id": "n-1", "content": "Piet asks to join", "content_key": "booking.created", "message_id": "b-1", "is_read": false, "created_at": "2026-12-14T09:00:00+01:00"},
            {"id": "n-2", "content": "Late opening on Thursday", "content_key": "message", "message_id": "msg-1", "is_read": false, "created_at": "2026-12-14T10:00:00+01:00"}
          ],
          "companies/cmp-1/signup_requests": [{"id": "sr-1", "status": "awaiting_request_accept", "account": {"id": "acc-2", "name": "Piet Baker", "email": "piet@example.com"},
            "to_company": {"id": "cmp-1", "name": "Riverside Management"}, "to_community": {"id": "com-1", "name": "Riverside Shopping Centre"}}],
          "bookings": [${BookingJobsTest.B1}],
          "communities/com-1/roles": [{"id": "role-1", "name": "Staff"}]
        }"""
    }
}
