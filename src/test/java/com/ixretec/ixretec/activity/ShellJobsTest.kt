package com.ixretec.ixretec.activity

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.messaging.RemoteMessage
import com.ixretec.ixretec.R
import com.ixretec.ixretec.notifications.GcmListenerService
import com.ixretec.ixretec.ui.services.DiscoveryJobsTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** The shell jobs from the start command's signed-in state: J02 deep link, J03 push, J04 switching environment. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class ShellJobsTest {
    /**
     * One app for the whole test instance, seeded from SEED below.
     */
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun aServiceLinkOpensTheServicePage() {
        // Delivered as a new intent to the running main activity, as a link tapped outside the app
        // would arrive.
        app.main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://communities/com-1/services/custom/srv-2")))

        // The page counts as shown once this text appears, and only then is the destination
        // checked.
        app.await("Open day and night")
        assertEquals(R.id.custom_service, app.nav.currentDestination!!.id)
    }

    @Test
    fun aReplyPushIsShownAndItsTapOpensTheMessage() {
        // The "custom" value 14501 is what later arrives as the messageId argument of the opened
        // message.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "content_key" to "reply.save", "contentKey" to "reply.save",
            "title" to "New reply", "message" to "Piet replied to your post", "custom" to "14501",
        )).build()
        val service = Robolectric.setupService(GcmListenerService::class.java)
        // FCM delivers on a background thread, where the builder may block on its lookups.
        val delivery = Thread { service.onMessageReceived(push) }.apply { start() }
        // Waits until the delivery thread has ended instead of joining it on the test thread.
        Phone.until("the push handled") { !delivery.isAlive }

        val manager = app.app.getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        // "android.title" is the key under which a notification's extras hold its title.
        assertEquals("New reply", shown.extras.getCharSequence("android.title").toString())
        // The tap is played by handing the content PendingIntent's saved intent to the main
        // activity.
        app.main.newIntent(shadowOf(shown.contentIntent).savedIntent)
        // Gives the navigation triggered by the tap time to complete.
        Phone.settle(1_000)

        assertEquals(R.id.messageFragment, app.nav.currentDestination!!.id)
        assertEquals("14501", app.nav.currentBackStackEntry!!.arguments!!.getString("messageId"))
    }

    /** The merged semantics nodes of the Compose roots under [view]. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node with no Text property gives an empty list, which the switch-button filter below
     * relies on.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Only used on nodes already filtered for an OnClick action.
     */
    private fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun pickingAnotherEnvironmentMakesItsCompanyActive() {
        // The You tab, then the hub's switch icon: the wordless button at the end of the community's row.
        app.await(app.app.getString(R.string.label_your_profile))
        // Opens the You tab, whose label is the profile string awaited above.
        Phone.tap(app.app.getString(R.string.label_your_profile))
        app.await("Riverside Shopping Centre")
        // The switch button has no text or description, so it is found by position: among wordless
        // clickable nodes whose vertical bounds overlap the community's row, the one furthest
        // right. For example, with the row spanning 100 to 160, a node spanning 110 to 150
        // qualifies.
        val hub = Phone.nodes()
        val community = hub.first { "Riverside Shopping Centre" in it.texts() }.boundsInWindow
        hub.filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }
            .filter { it.boundsInWindow.top < community.bottom && it.boundsInWindow.bottom > community.top }
            .maxBy { it.boundsInWindow.left }.tap()

        // The sheet's row of the other company (the hub below may name it too).
        fun row() = Phone.windows().drop(1).flatMap { nodes(it) }.firstOrNull { "Corner Bakery" in it.texts() && SemanticsActions.OnClick in it.config }
        // The sheet opens in its own window, so the first window is skipped to avoid matching the
        // hub's own text.
        Phone.until("the environments sheet") { row() != null }
        row()!!.tap()

        // "cmp-2" is Corner Bakery's id in SEED, so the backend's account holds the switch once
        // this matches.
        Phone.until("the switch stored") {
            app.backend.get("accounts").asJsonArray[0].asJsonObject.get("active_company").asString == "cmp-2"
        }
        // The alert names the community first and the newly active company second.
        app.await(app.app.getString(R.string.community_member_environment_alert, "Riverside Shopping Centre", "Corner Bakery"))
    }

    @Test
    fun theStartScreenShowsAgainAfterTheSwitch() {
        // Opens the environments sheet straight through its navigation action, without the hub.
        app.open(R.id.action_global_switch_environment_bottom_sheet)
        fun row() = Phone.windows().drop(1).flatMap { nodes(it) }.firstOrNull { "Corner Bakery" in it.texts() && SemanticsActions.OnClick in it.config }
        Phone.until("the environments sheet") { row() != null }
        row()!!.tap()

        // Back to one window means the sheet's window has closed.
        Phone.until("the sheet closed") { Phone.windows().size == 1 }
        // After the switch the nav controller is back at the graph's start destination.
        assertEquals(app.nav.graph.startDestinationId, app.nav.currentDestination?.id)
    }

    /**
     * The seed reuses the quiet feed and the services from DiscoveryJobsTest; env-1 matches the
     * account's active_company cmp-1, and env-2 with cmp-2 is the inactive environment the tests
     * switch to.
     */
    companion object {
        /** Jane works for two companies of the community, each an environment of hers. */
        const val SEED = """{${DiscoveryJobsTest.QUIET_FEED}, ${DiscoveryJobsTest.SERVICES},
             "accounts": [{"id": "acc-1", "name": "Jane Doe", "first_name": "Jane", "last_name": "Doe",
               "email": "jane@example.com", "rights": "user", "visibility": "public", "active_company": "cmp-1",
               "companies": [{"id": "cmp-1", "name": "Riverside Management"}, {"id": "cmp-2", "name": "Corner Bakery"}],
               "communities": [{"id": "com-1", "name": "Riverside Shopping Centre"}], "permissions": []}],
             "accounts/acc-1/environments": [
               {"id": "env-1", "community_id": "com-1", "company_id": "cmp-1", "is_active": true,
                "community": {"id": "com-1", "name": "Riverside Shopping Centre", "address": {"city": "Utrecht"}},
                "company": {"id": "cmp-1", "name": "Riverside Management", "address": {"city": "Utrecht"}}},
               {"id": "env-2", "community_id": "com-1", "company_id": "cmp-2", "is_active": false,
                "community": {"id": "com-1", "name": "Riverside Shopping Centre", "address": {"city": "Utrecht"}},
                "company": {"id": "cmp-2", "name": "Corner Bakery", "address": {"city": "Utrecht"}}}]}
        """
    }
}
