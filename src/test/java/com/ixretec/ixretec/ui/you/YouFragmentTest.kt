/*
 * Checks the You tab from the signed-in start by reading merged semantics nodes from every window
 * and invoking their click actions directly. The seed holds two signup requests for the company
 * that are awaiting acceptance, and these drive the pending-accounts count. One test lists the
 * hub's rows and opens Settings and Pending accounts, undoing each navigation before the next tap.
 * The other delivers a push message first and still expects the count of signup requests.
 */
package com.ixretec.ixretec.ui.you

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.firebase.messaging.RemoteMessage
import com.ixretec.ixretec.R
import com.ixretec.ixretec.notifications.GcmListenerService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J12: the You tab from the signed-in start lists its rows, and its rows open their screens. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class YouFragmentTest {
    /**
     * joinToString generates signup requests sr-1 and sr-2, both awaiting acceptance, so the
     * expected pending count is 2.
     */
    private val app = SignedInApp("""{"companies/cmp-1/signup_requests": [${(1..2).joinToString { """{"id": "sr-$it",
        "status": "awaiting_request_accept", "created_at": "2026-12-14T08:00:00+01:00",
        "to_company": {"id": "cmp-1", "name": "Riverside Management"}, "to_community": {"id": "com-1", "name": "Riverside"}}""" }}]}""")

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /** The merged semantics nodes of the Compose roots under [view], as the screen reader reads them. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives the node's text values, or an empty list when the node has no Text property.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theHubShowsItsRowsAndSettingsAndPendingAccountsOpenTheirScreens() {
        val you = app.app.getString(R.string.label_your_profile)
        // Waits for the You label, taps it, and waits for Logout as the sign that the hub is
        // shown. It then reads all windows afresh on every call.
        fun hub(): List<SemanticsNode> {
            app.await(you)
            Phone.tap(you)
            app.await(app.app.getString(R.string.logout))
            return Phone.windows().flatMap { nodes(it) }
        }

        // The tap's navigation is checked at once and undone before the hub is tapped again.
        fun tap(text: String, graph: Int) {
            // Picks the first node that has both the text and an OnClick action, skipping plain
            // labels with the same text.
            val row = hub().first { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }
            row.config[SemanticsActions.OnClick].action!!.invoke()
            Phone.settle(300)
            assertTrue("$text opens ${app.app.resources.getResourceEntryName(graph)}",
                app.nav.currentDestination!!.hierarchy.any { it.id == graph })
            // Popping back lets the next tap start from the hub again.
            app.nav.popBackStack()
        }

        val shown = hub().flatMap { it.texts() }
        listOf(R.string.account_header_account_you_label, R.string.pending_accounts, R.string.settings, R.string.logout)
            .forEach { assertTrue(app.app.getString(it) + " in $shown", app.app.getString(it) in shown) }

        tap(app.app.getString(R.string.settings), R.id.nav_settings)
        tap(app.app.getString(R.string.pending_accounts), R.id.navigation_notification)
    }

    @Test
    fun pendingAccountsCountsTheCompanysOpenSignupRequestsNotUnreadNotifications() {
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("content_key" to "digest.weekly", "message" to "Two new messages")).build()
        val service = Robolectric.setupService(GcmListenerService::class.java)
        // onMessageReceived runs on its own thread, and the test waits for that thread to finish
        // before opening the tab. The count must still equal the two signup requests.
        Thread { service.onMessageReceived(push) }.apply { start() }.let { Phone.until("the push handled") { !it.isAlive } }
        Phone.tap(app.app.getString(R.string.label_your_profile))
        val pending = app.app.getString(R.string.pending_accounts)
        Phone.until("two pending accounts") { Phone.windows().flatMap { nodes(it) }.any { pending in it.texts() && "2" in it.texts() } }
    }
}
