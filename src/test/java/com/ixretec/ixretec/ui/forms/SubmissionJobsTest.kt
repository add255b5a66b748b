package com.ixretec.ixretec.ui.forms

import android.net.Uri
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.click
import servicejobs.laidOut
import servicejobs.shownViews
import servicejobs.type
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J51 from the signed-in start: a submission of the Requests service (srv-4) followed and handled. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class SubmissionJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun aSubmissionShowsItsRepliesAndTakesMine() {
        openMySubmission()
        type(R.id.editTextReply, "It is AB-123-C")
        click(R.id.replySubmitBtn)

        Phone.until("the reply stored") { app.backend.get("submissions/s-1/replies").asJsonArray.size() == 2 }
        assertEquals("It is AB-123-C", app.backend.get("submissions/s-1/replies").asJsonArray[1].asJsonObject.get("message").asString)
        app.await(app.app.getString(R.string.reply_sent))
        app.await("It is AB-123-C")
    }

    @Test
    fun myRequestsAndTheFullListShowMySubmissionWhichOpens() {
        app.nav.navigate(Uri.parse("exampleapp://communities/com-1/services/forms/srv-4"))
        pullUntilShown(app.app.getString(R.string.my_requests), "REQ-7")
        click(R.id.allSubmissionsButton)
        click("REQ-7")
        app.await("Please add the permit number")
    }

    @Test
    fun aManagerApprovesASubmissionWithANote() {
        openMySubmission()

        click("Approve")
        (shownViews().first { it.id == R.id.noteInput } as TextInputLayout).editText!!.setText("Looks fine")
        click(R.id.confirmButton)

        Phone.until("the status change stored") { app.backend.get("submissions/s-1/status") != null }
        val status = app.backend.get("submissions/s-1/status").asJsonObject
        assertEquals("approve", status.get("transition").asString)
        assertEquals("Looks fine", status.get("note").asString)
        app.await("Status changed")
    }

    /** My submission REQ-7, from the Requests service's My requests tab. */
    private fun openMySubmission() {
        openRequests(app)
        pullUntilShown(app.app.getString(R.string.my_requests), "REQ-7")
        click("REQ-7")
        app.await("Please add the permit number")
    }

    /**
     * Taps [tab] and waits for [text] in its list of submissions, pulling the lists to refresh every few seconds as a
     * user does: a list's first page can miss its first fetch's write (a race in room-paging 2.8's
     * LimitOffsetPagingSource), and the home rebuilds its tabs as the service's pages come, back on the first tab.
     */
    private fun pullUntilShown(tab: String, text: String) {
        var steps = 0
        Phone.until("\"$text\" under $tab") {
            Phone.texts().any { text in it } || false.also {
                if (steps++ % 200 == 0) shownViews().filterIsInstance<TabLayout.TabView>().firstOrNull { it.tab?.text == tab && it.tab?.isSelected == false }?.performClick()
                else if (steps % 200 == 100) shownViews().filterIsInstance<SwipeRefreshLayout>().forEach { layout ->
                    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
                }
            }
        }
    }

    @Test
    fun aManagerOpensAnotherUsersSubmissionFromTheManageTab() {
        app.nav.navigate(Uri.parse("exampleapp://communities/com-1/services/forms/srv-4?origin=services_list"))
        pullUntilShown("Manage", "Harbour Bakery")
        click("Harbour Bakery")
        app.await("Tom Tenant | Harbour Bakery")
    }

    companion object {
        /** The Requests service (srv-4), from the Services tab's list, as the user opens it. */
        fun openRequests(app: SignedInApp) {
            Phone.tap(app.app.getString(R.string.label_custom_services_menu_item))
            Phone.until("the Requests row, laid out") { shownViews().any { it is TextView && it.text.toString() == "Requests" && laidOut(it) } }
            click("Requests")
        }

        private const val FORM = """{"id": "f-1", "service_id": "srv-4", "community_id": "com-1", "name": "Parking permit",
            "cover_image": {"id": "img-1", "name": "permit.png"}, "policies": [], "permissions": [], "questions": []}"""
        private const val JANE = """"company": {"id": "cmp-1", "name": "Riverside Management"}, "account": {"id": "acc-1", "name": "Jane Doe"}"""
        private const val SUBMISSION = """{"id": "s-1", "service_id": "srv-4", "community_id": "com-1", "request_form": $FORM,
            "submission_number": 7, "submission_prefix_number": "REQ-7", "status": "pending", $JANE,
            "filled_in_by_account": {"id": "acc-1", "name": "Jane Doe"}, "filled_in_by_company": {"id": "cmp-1", "name": "Riverside Management"},
            "created_at": "2026-12-01T09:00:00Z", "submission_answers": [],
            "permissions": ["request_forms.submission.reply", "request_forms.submission.status.edit"],
            "transitions": [{"id": "approve", "label": "Approve", "is_status_change": true}]}"""
        private val OTHER = SUBMISSION.replace("s-1", "s-2").replace("REQ-7", "REQ-8").replace("Jane Doe", "Tom Tenant").replace("acc-1", "acc-7")
            .replace("Riverside Management", "Harbour Bakery").replace("cmp-1", "cmp-7")
            .replace("\"status\": \"pending\"", "\"status\": \"pending\", \"is_assigned\": true")
        val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
          "communities/com-1/services": [
            {"id": "srv-4", "name": "Requests", "icon": "form", "service_type": "forms", "community_id": "com-1", "order": 4, "permissions": ["request_forms.view.page.management"]}],
          "services/srv-4/forms": [$FORM],
          "services/srv-4/submissions": [$SUBMISSION, $OTHER],
          "services/srv-4/submissions/mine": [$SUBMISSION],
          "submissions/s-1/replies": [{"id": "r-1", "content": "Please add the permit number", "is_internal": false, "created_at": "2026-12-02T09:00:00Z",
             "company": {"id": "cmp-9", "name": "Centre Office"}, "account": {"id": "acc-9", "name": "Mark Manager"}, "permissions": []}],
          "defaults/replies": {$JANE, "is_internal": false, "permissions": []}
        }"""
    }
}
