package com.ixretec.ixretec.ui.quadero

import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import servicejobs.awaitPulling
import servicejobs.click
import servicejobs.inRow
import servicejobs.openService
import servicejobs.shown
import servicejobs.shownViews
import servicejobs.type
import android.widget.RatingBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.Toolbar
import start.HostRunner
import start.Phone
import start.SignedInApp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.ixretec.ixretec.ui.quadero.write.IssueDetailsFragment
import java.lang.reflect.Proxy
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.util.StatusStyles

/** J55 from the signed-in start: the issue service (srv-3) lists Jane's issues, filtered by status; she opens one, answers, moves it on, notes, rates and assigns. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class IssueJobsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own app and seed state.
     */
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    /**
     * Opens i-1 from the list and waits for its content text, so the detail screen has loaded
     * before a test acts.
     */
    private fun openIssue() {
        openService(app, "Report an issue")
        app.await("Street light broken")
        click("Street light broken")
        Phone.until("the issue screen") { app.nav.currentDestination?.id == R.id.ViewIssueFragment }
        app.await("The lamp at the entrance is out")
    }

    @Test
    fun anIssueFromTheListOpensWithItsContentAndTakesAReply() {
        openIssue()
        app.await("Status issue v2 open")

        type(R.id.editTextReply, "Still dark tonight")
        click(R.id.replySubmitBtn)

        Phone.until("the reply stored") { app.backend.get("messages/i-1/replies").asJsonArray.size() == 1 }
        assertEquals("Still dark tonight", app.backend.get("messages/i-1/replies").asJsonArray[0].asJsonObject["message"].asString)
        app.await("Reply sent")
    }

    @Test
    fun aWorkflowTransitionMovesTheIssueOn() {
        openIssue()
        // Start work is the label of i-1's only transition in SEED; clicking it opens a dialog
        // that takes a note.
        click("Start work")
        Phone.until("the transition dialog") { shownViews().any { it.id == R.id.confirm } }
        (shownViews().first { it.id == R.id.noteInput } as TextInputLayout).editText!!.setText("Electrician on his way")
        click(R.id.confirm)

        app.await(app.app.getString(2132018280))
        // The note is stored with the status change, and the listed issue takes the transition's
        // to_status, in_progress.
        assertEquals("Electrician on his way", app.backend.get("issues_v2/i-1/status").asJsonObject["note"].asString)
        assertEquals("in_progress", app.backend.get("communities/com-1/issues_v2").asJsonArray[0].asJsonObject["status"].asString)
        app.await(app.app.getString(R.string.status_issue_in_progress))
    }

    @Test
    fun anInternalNoteGoesToTheInternalReplies() {
        openIssue()
        // single() requires exactly one TabLayout on screen; the second tab switches the reply box
        // to internal notes.
        shownViews().filterIsInstance<TabLayout>().single().getTabAt(1)!!.view.performClick()
        // The settle lets the tab switch take effect before the text is typed.
        Phone.settle(500)
        type(R.id.editTextReply, "Electrician booked")
        click(R.id.replySubmitBtn)

        Phone.until("the note stored") { app.backend.get("issues/i-1/internal_replies").asJsonArray.size() == 1 }
        assertEquals("Electrician booked", app.backend.get("issues/i-1/internal_replies").asJsonArray[0].asJsonObject["message"].asString)
        // The note must not also appear among the public replies.
        assertEquals(0, app.backend.get("messages/i-1/replies").asJsonArray.size())
    }

    @Test
    fun theIssueIsRated() {
        openIssue()
        (shownViews().first { it.id == 2131363544 } as RatingBar).rating = 4f
        click(2131362002)

        Phone.until("the rating stored") { app.backend.get("issues_v2/i-1/rating") != null }
        assertEquals(4, app.backend.get("issues_v2/i-1/rating").asJsonObject["rating"].asInt)
        shown("the rating received") { it.id == 2131363036 }
    }

    @Test
    fun anAssigneeIsAddedFromTheMembers() {
        openIssue()
        // The menu action is triggered only once its item is both visible and enabled.
        Phone.until("the assign action") { shownViews().filterIsInstance<Toolbar>().any { it.menu.findItem(2131363244)?.let { a -> a.isVisible && a.isEnabled } == true } }
        shownViews().filterIsInstance<Toolbar>().first { it.menu.findItem(2131363244) != null }.menu.performIdentifierAction(2131363244, 0)
        // The name comes from the single member seeded under communities/com-1/members.
        app.await("Piet Baker")
        click("Piet Baker")
        click(R.id.saveButton)

        app.await(app.app.getString(2132018279))
        // single() requires exactly one assignee; its account and company ids come from the member
        // and the company it lists.
        val assignee = app.backend.get("communities/com-1/issues_v2").asJsonArray[0].asJsonObject["assignees"].asJsonArray.single().asJsonObject
        assertEquals("acc-2", assignee["account"].asJsonObject["id"].asString)
        assertEquals("cmp-2", assignee["company"].asJsonObject["id"].asString)
        shown("the assignee on the issue") { it.id == R.id.textViewReporterName && (it as TextView).text.toString() == "Piet Baker" }
    }

    @Test
    fun anIssueReportedElsewhereIsSentWithItsLocationAndListed() {
        openService(app, "Report an issue")
        Phone.until("the report button") { shownViews().any { it.id == R.id.issueFab } }
        click(R.id.issueFab)
        Phone.until("the issue writer") { app.nav.currentDestination?.id == R.id.reportIssueFragment }
        // The settle gives the writer form time before its views are touched.
        Phone.settle(1_000)

        // The category field is driven by a raw ACTION_DOWN at (1, 1) rather than a click; Waste
        // is category c1 and Bins its child c2, so c2 is what gets stored.
        val now = SystemClock.uptimeMillis()
        shownViews().first { it.id == R.id.categoryTouch }.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        app.await("Waste")
        click("Waste")
        app.await("Bins")
        click("Bins")
        click(R.id.nextButton)

        // The map must be handed over before the location option is chosen, because the toggle is
        // wired only then.
        handMapToForm()
        click(app.app.getString(R.string.issue_location_other))
        (shownViews().first { it.id == R.id.editTextMessageWhere } as TextInputLayout).editText!!.setText("Behind the library")
        (shownViews().first { it.id == R.id.issueContentLayout } as TextInputLayout).editText!!.setText("The bin is full")
        click(R.id.nextButton)
        click(R.id.confirmButton)

        // The seed holds two issues, so a third one means the report arrived; it is read at index
        // 2.
        Phone.until("the issue stored") { app.backend.get("communities/com-1/issues_v2").asJsonArray.size() == 3 }
        val stored = app.backend.get("communities/com-1/issues_v2").asJsonArray[2].asJsonObject
        assertEquals("The bin is full", stored.get("text").asString)
        assertEquals("c2", stored.getAsJsonObject("category").get("id").asString)
        // Choosing the other location stores location_type other, with the typed place as the
        // issue's name.
        assertEquals("other", stored.get("location_type").asString)
        assertEquals("Behind the library", stored.get("name").asString)
        // Back on the issue service, the All issues tab lists it, with the place typed.
        Phone.until("the issue tabs") { shownViews().any { it.id == R.id.tabLayout } }
        shownViews().filterIsInstance<TabLayout>().first { it.id == R.id.tabLayout }.getTabAt(1)!!.view.performClick()
        Phone.until("the reported issue listed") {
            shownViews().any { it.id == R.id.textViewTimeLocation && (it as TextView).text.toString() == "Behind the library" }
        }
    }

    @Test
    fun theStatusFilterNarrowsTheListAndClearingBringsItBack() {
        openService(app, "Report an issue")
        awaitPulling("Street light broken")
        app.await("Bench painted over")
        // Finds the toolbar that carries the filter action and triggers that action.
        fun applyFilter() = (shown("the filter's toolbar") { it is Toolbar && it.menu.findItem(R.id.actionFilter) != null } as Toolbar)
            .menu.performIdentifierAction(R.id.actionFilter, 0)

        // Opens the filter through the activity's menu item, using Robolectric's shadow.
        shadowOf(app.main.get()).clickMenuItem(R.id.menu_report_filter)
        val resolved = app.app.getString(R.string.status_issue_resolved)
        shown("the labelled resolved switch") { it is CompoundButton && it.text.toString() == resolved }.performClick()
        assertTrue("no ban type in the issue filter", shownViews().none { it is CheckBox })
        applyFilter()
        // Filtering on resolved drops the open i-1 and keeps the resolved i-2, and the filter
        // count then reads 1.
        Phone.until("the open issue gone") { Phone.texts().none { "Street light broken" in it } }
        app.await("Bench painted over")
        shown("the filter count") { it.id == R.id.count_textview && (it as TextView).text.toString() == "1" }

        shadowOf(app.main.get()).clickMenuItem(R.id.menu_report_filter)
        // Clearing and applying again must bring the open issue back.
        click(R.id.clearButton)
        applyFilter()
        awaitPulling("Street light broken")
    }

    @Test
    fun eachIssueInTheListHasTheBadgeColourOfItsOwnStatus() {
        openService(app, "Report an issue")
        awaitPulling("Street light broken")
        app.await("Bench painted over")

        fun badge(title: String) = inRow(title) { it.id == R.id.textViewStatus }
        // The badge colour is the default colour of its GradientDrawable background's colour state
        // list.
        fun colour(title: String) = (badge(title).background as GradientDrawable).color!!.defaultColor
        // The expected colour comes from StatusStyles for each issue's own status, using the
        // badge's context.
        assertEquals(StatusStyles.issueStatusColor(badge("Street light broken").context, IssueStatus.OPEN, true), colour("Street light broken"))
        assertEquals(StatusStyles.issueStatusColor(badge("Bench painted over").context, IssueStatus.RESOLVED, true), colour("Bench painted over"))
    }

    /**
     * The map the phone's Play services (not on this host) hand the form once loaded: one that
     * draws nothing. The form wires its location-mode toggle when its map is ready.
     */
    private fun handMapToForm() {
        // Walks every fragment and, depth-first, each of its child managers, because the form sits
        // nested below the activity's fragments.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val form = all(app.main.get().supportFragmentManager).filterIsInstance<IssueDetailsFragment>().single()
        // A dynamic proxy implements IGoogleMapDelegate; boolean, int and float methods return
        // false, 0 or 0f, and all others return null.
        val map = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        } as IGoogleMapDelegate
        // GoogleMap wraps the proxy, and onMapReady is called directly on the form since no real
        // map loads here.
        form.onMapReady(GoogleMap(map))
        Phone.settle(500)
    }

    companion object {
        /**
         * The keys mirror the API paths the app calls; c2 is a child of c1 through parent_id, and
         * the one member carries an account with a single company.
         */
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
          "communities/com-1/services": [
            {"id": "srv-3", "name": "Report an issue", "icon": "warning", "service_type": "quadero", "community_id": "com-1", "order": 3,
             "permissions": ["issue.create"], "config": {"service_config_type": "QuadeRo", "note_general": "Tell us what is broken"}}],
          "messages/i-1/replies": [],
          "communities/com-1/issue_categories": [{"id": "c1", "name": "Waste"}, {"id": "c2", "name": "Bins", "parent_id": "c1"}],
          "communities/com-1/issues_v2": [{"id": "i-1", "msg_type": "issue_v2", "in_group_id": "com-1", "title": "Street light broken", "content": "The lamp at the entrance is out",
             "community_id": "com-1", "status": "open", "created_at": "2026-12-10T09:00:00+01:00", "permissions": ["issue.status.edit", "replyowner.post.reply", "replyowner.get.replies.internal", "issue.rating.rate", "issue.assign"],
             "issue_number": "12", "issue_prefix": "RS", "is_my_issue": true, "category": {"id": "c1", "name": "Lighting", "has_status": true},
             "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
             "transitions": [{"id": "start", "label": "Start work", "to_status": "in_progress", "is_status_change": true}], "assignees": [], "attachments": [], "embeds": []},
            {"id": "i-2", "msg_type": "issue_v2", "in_group_id": "com-1", "title": "Bench painted over", "content": "Graffiti on the bench, cleaned since",
             "community_id": "com-1", "status": "resolved", "created_at": "2026-12-09T09:00:00+01:00", "permissions": [], "issue_number": "11", "issue_prefix": "RS",
             "is_my_issue": true, "category": {"id": "c1", "name": "Lighting", "has_status": true}, "account": {"id": "acc-1", "name": "Jane Doe"},
             "company": {"id": "cmp-1", "name": "Riverside Management"}, "transitions": [], "assignees": [], "attachments": [], "embeds": []}],
          "issues/i-1/internal_replies": [],
          "communities/com-1/members": {"total_counts": {"accounts": 1}, "companies": [], "households": [],
             "accounts": [{"id": "acc-2", "score": 1.0, "type": "account", "object": {"id": "acc-2", "name": "Piet Baker",
               "companies": [{"id": "cmp-2", "name": "Corner Bakery"}], "functions": [{"company_id": "cmp-2", "function": "Electrician"}]}}]}
        }"""
    }
}
