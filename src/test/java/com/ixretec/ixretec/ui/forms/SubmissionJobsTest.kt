package com.ixretec.ixretec.ui.forms

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.awaitPulling
import servicejobs.click
import servicejobs.openService
import servicejobs.shown
import servicejobs.pull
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
        openService(app, "Requests")
        pullUntilShown(app.app.getString(R.string.my_requests), "REQ-7")
        click(R.id.allSubmissionsButton)
        Phone.until("the full list of my requests") { shownViews().none { it is TabLayout.TabView } }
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
        openService(app, "Requests")
        pullUntilShown(app.app.getString(R.string.my_requests), "REQ-7")
        click("REQ-7")
        awaitPulling("Please add the permit number")
    }

    /**
     * Taps [tab] once the home has laid it out over its first page, as a finger can: a tab tapped as the tabs come,
     * before the pager has a size, is selected while the pager stays on the first page (ViewPager2's smooth scroll
     * finds no page to scroll from), and a second tap on a selected tab does nothing. Then waits for [text] in its
     * lists; a list that comes up empty (its spinner gone, its empty state shown) is pulled to refresh, as a user does:
     * room-paging 2.8.4's LimitOffsetPagingSource drops a table change that lands after its first read but before the
     * main thread takes that read, so a list whose remote mediator writes its first page in that gap stays empty.
     */
    private fun pullUntilShown(tab: String, text: String) {
        shown("the forms home's first page, laid out") { it is ViewPager2 && (it.getChildAt(0) as RecyclerView).childCount > 0 }
        shown("the $tab tab, laid out") { it is TabLayout.TabView && it.tab?.text == tab && it.isLaidOut }.performClick()
        Phone.until("\"$text\" under $tab") {
            Phone.texts().any { text in it } || false.also {
                val page = shownViews().filterIsInstance<ViewPager2>().firstOrNull()
                val layouts = shownViews().filterIsInstance<SwipeRefreshLayout>()
                if (page?.scrollState == ViewPager2.SCROLL_STATE_IDLE && layouts.none { it.isRefreshing } && shownViews().any { it.id == R.id.emptyStateView }) {
                    pull()
                }
            }
        }
    }

    @Test
    fun aManagerOpensAnotherUsersSubmissionFromTheManageTab() {
        openService(app, "Requests")
        pullUntilShown(app.app.getString(R.string.manage), "Harbour Bakery")
        click("Harbour Bakery")
        app.await("Tom Tenant | Harbour Bakery")
    }

    companion object {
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
