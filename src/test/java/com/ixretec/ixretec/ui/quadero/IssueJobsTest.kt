package com.ixretec.ixretec.ui.quadero

import android.net.Uri
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import org.junit.Assert.assertEquals
import servicejobs.click
import servicejobs.shownViews
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J55 from the signed-in start: the issue service (srv-3) lists Jane's issue, which she opens to follow its status. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class IssueJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun anIssueFromTheListOpensWithItsStatus() {
        app.nav.navigate(Uri.parse("exampleapp://communities/com-1/services/quadero/srv-3?origin=services_list"))
        app.await("Street light broken")

        click("Street light broken")

        Phone.until("the issue screen") { app.nav.currentDestination?.id == R.id.ViewIssueFragment }
        app.await("Status issue v2 open")
    }

    @Test
    fun reportingAnIssueStoresItUnderTheChosenCategory() {
        app.nav.navigate(Uri.parse("exampleapp://communities/com-1/services/quadero/srv-3?origin=services_list"))
        Phone.until("the report button") { shownViews().any { it.id == R.id.issueFab } }
        click(R.id.issueFab)
        Phone.until("the issue writer") { app.nav.currentDestination?.id == R.id.reportIssueFragment }
        Phone.settle(1_000)

        val now = SystemClock.uptimeMillis()
        shownViews().first { it.id == R.id.categoryTouch }.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        app.await("Waste")
        click("Waste")
        app.await("Bins")
        click("Bins")
        click(R.id.nextButton)

        (shownViews().first { it.id == R.id.issueContentLayout }.let { (it as com.google.android.material.textfield.TextInputLayout).editText!! }).setText("The bin is full")
        click(R.id.nextButton)
        click(R.id.confirmButton)

        Phone.until("the issue stored") { app.backend.get("groups/com-1/issues_v2").asJsonArray.size() == 1 }
        val stored = app.backend.get("groups/com-1/issues_v2").asJsonArray.single().asJsonObject
        assertEquals("The bin is full", stored.get("text").asString)
        assertEquals("c2", stored.getAsJsonObject("category").get("id").asString)
    }

    companion object {
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
          "communities/com-1/services": [
            {"id": "srv-3", "name": "Report an issue", "icon": "warning", "service_type": "quadero", "community_id": "com-1", "order": 3,
             "permissions": ["issue.create"], "config": {"service_config_type": "QuadeRo", "note_general": "Tell us what is broken"}}],
          "messages/i-1/replies": [],
          "communities/com-1/issue_categories": [{"id": "c1", "name": "Waste"}, {"id": "c2", "name": "Bins", "parent_id": "c1"}],
          "groups/com-1/issues_v2": [],
          "communities/com-1/issues_v2": [{"id": "i-1", "msg_type": "issue_v2", "in_group_id": "com-1", "title": "Street light broken", "content": "The lamp at the entrance is out",
             "community_id": "com-1", "status": "open", "created_at": "2026-12-10T09:00:00+01:00", "permissions": ["issue.status.edit"],
             "issue_number": "12", "issue_prefix": "RS", "is_my_issue": true, "category": {"id": "c1", "name": "Lighting", "has_status": true},
             "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
             "transitions": [], "assignees": []}]
        }"""
    }
}
