/*
 * Drives the app's warning screens end to end on a signed-in app seeded with one warning, w-1, and
 * checks what reaches BackendStandIn. One test opens the warning list, taps the first row and
 * picks the resolved status in the Spinner, expecting closed on the server. The other fills the
 * message form after giving the phone a GPS fix, a geocoder address and a proxy location client,
 * then schedules the message and checks the stored location and type. Views are found by walking
 * the shown view tree. Compose content is found and driven through semantics nodes gathered from
 * every ViewRootForTest in the shown windows.
 */
package app.quadero

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import java.time.LocalDate
import org.robolectric.shadows.ShadowDialog
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModel
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import java.lang.reflect.Proxy
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/**
 * The warning jobs from the signed-in start: J25 posting a warning at the phone's location, J26
 * browsing the warnings and setting one's status.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class WarningJobsTest {
    /**
     * The app is built from SEED, and start and stop wrap every test, so each test begins from the
     * same backend data.
     */
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /**
     * Depth-first with each parent before its children; a view that is not shown is dropped
     * together with its whole subtree, so hidden screens never match.
     */
    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first shown view of type T in that walk order, or null when none is shown.
     */
    private inline fun <reified T : View> find(view: View): T? = views(view).filterIsInstance<T>().firstOrNull()

    @Test
    fun aListedWarningOpensAndItsStatusIsSetToClosed() {
        // The first commit names no route to the warnings list (no action, direction, link, menu or
        // caller of R.id.warning_list; only its analytics name), so the test opens it by id.
        app.open(R.id.warning_list)
        app.await("Power cut")
        // Row 0 is the only seeded warning, w-1; its status Spinner appears only once the detail
        // is shown, hence the wait.
        find<RecyclerView>(app.main.get().window.decorView)!!.getChildAt(0).performClick()
        Phone.until("the warning's status choice") { find<Spinner>(app.main.get().window.decorView) != null }

        // The user picks the closed status by its label, which the warning's status shows once closed.
        val spinner = find<Spinner>(app.main.get().window.decorView)!!
        val labels = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        // The labels must be open, pending and resolved in that order, so the index picked below
        // selects the intended status.
        assertEquals(listOf(R.string.status_issue_open, R.string.status_issue_pending, R.string.status_issue_resolved).map { app.app.getString(it) }, labels)
        spinner.setSelection(labels.indexOf(app.app.getString(R.string.status_issue_resolved)))

        // The status reaches the server off the test thread, so the test waits for the
        // issues/w-1/status record before reading it.
        Phone.until("the status sent") { app.backend.get("issues/w-1/status") != null }
        assertEquals("closed", app.backend.get("issues/w-1/status").asJsonObject.get("status").asString)
    }

    /** The Compose nodes of the shown windows, in drawing order. */
    private fun nodes(): List<SemanticsNode> = Phone.windows().flatMap { roots(it) }.flatMap { root ->
        val found = mutableListOf<SemanticsNode>()
        val pending = ArrayDeque(listOf(root.semanticsOwner.rootSemanticsNode))
        while (pending.isNotEmpty()) pending.removeFirst().also { found += it; pending += it.children }
        found
    }

    private fun roots(view: View): List<ViewRootForTest> =
        views(view).filterIsInstance<ViewRootForTest>()

    /**
     * True when any Text entry or content description contains text as a substring, so a partial
     * label matches too.
     */
    private fun SemanticsNode.says(text: String) =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { text in it }

    /**
     * A one-line dump of every node's texts, descriptions and (click) or (field) markers,
     * separated by " | ", used only in node's error message to show what was on screen.
     */
    private fun shown() = nodes().joinToString(" | ") {
        (it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(it.config.getOrNull(SemanticsActions.OnClick)?.let { "(click)" }, it.config.getOrNull(SemanticsActions.SetText)?.let { "(field)" })).joinToString(" ")
    }

    private fun node(what: String, test: (SemanticsNode) -> Boolean) = nodes().firstOrNull(test) ?: error("no $what in: ${shown()}")

    /**
     * Invokes the OnClick semantics action directly, with no touch event, then settles so the
     * click's effects are in place before the next lookup.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.settle(1_000)
    }

    /** A finger's press and release on [node] (a read-only field opens on the release). */
    private fun press(node: SemanticsNode) {
        // Finds the Compose root whose semantics tree holds node's id, searching level by level.
        // The touch must go to that root's view because boundsInRoot is measured within it, and
        // first throws if no root holds the node.
        val root = Phone.windows().flatMap { roots(it) }.first { r ->
            generateSequence(listOf(r.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                .flatten().any { it.id == node.id }
        } as View
        val at = node.boundsInRoot.center
        val now = SystemClock.uptimeMillis()
        // Both events share the same down time, and the up follows 50 ms later, well under the
        // long-press timeout, so this is a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        Phone.settle(1_000)
    }

    /** The form's arrow (next page, or send on the last page): the lowest button without a text. */
    private fun arrow() = nodes().filter {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
    }.maxBy { it.boundsInRoot.bottom }

    /**
     * The phone's fused location, which Google Play services (not on this host) would give: the
     * last fix the phone's location manager holds. Only the current-location call is answered.
     */
    private fun phoneLocation(): FusedLocationProviderClient {
        val manager = app.app.getSystemService(LocationManager::class.java)
        // Any arguments, such as priority or cancellation token, are ignored. The Task is already
        // complete, so listeners run at once, and it holds null when the GPS provider has no fix
        // yet.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            check(method.name == "getCurrentLocation") { "the phone's location answers no ${method.name}" }
            Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        } as FusedLocationProviderClient
    }

    @Test
    fun aWarningIsPostedWithThePhonesLocationAndItsAddress() {
        // The permissions, an enabled GPS provider and a fix at 52.09, 5.12 must all be in place
        // before the form asks for the location.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.09; longitude = 5.12 })
        // The first commit names no route to the message form (no action, direction, link, menu or
        // caller of R.id.navigation_message_write), so the test opens it by id.
        app.open(R.id.navigation_message_write, bundleOf("channelId" to "ch-1"))
        Phone.until("the message types") { nodes().any { it.says("message type icon") } }
        // The first clickable message type icon is chosen; the seeded channel ch-1 allows only the
        // issue type.
        click(nodes().first { it.says("message type icon") && it.config.getOrNull(SemanticsActions.OnClick) != null })
        // Waiting for the targeting query to reach the backend keeps the arrow click from racing
        // that request.
        Phone.until("the audience") { app.backend.get("communities/com-1/targeting/query") != null }
        click(arrow())
        // The form is the nav host's primary navigation fragment. ViewModelProvider returns the
        // same MessageFormViewModel for the same owner, so the screen sees the location client and
        // geocoder replaced below.
        val form = app.main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        val location = ViewModelProvider(form)[MessageFormViewModel::class.java]
        location.fusedLocationClient = phoneLocation()
        // The shadow geocoder answers reverse lookups with Market Street 1, at the same
        // coordinates as the simulated fix.
        shadowOf(location.geoCoder).setFromLocation(listOf(Address(Locale.US).apply {
            setAddressLine(0, "Market Street 1"); latitude = 52.09; longitude = 5.12 }))
        Phone.settle(1_000)

        press(node("the issue type field") { it.says(app.app.getString(2132017913)) })
        // Power cut is issue type t-1, the only type seeded for com-1, which the assertion on the
        // stored type's id checks at the end.
        Phone.tap("Power cut")
        Phone.settle(1_000)
        val message = node("the message field") { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText replaces the field's whole text in one step, as typing into an empty field
        // would.
        message.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("No power in hall B"))
        Phone.settle(500)
        // The location may already be selected when the page appears. Only if it is not is the
        // current location asked for, which goes through the proxy client and the geocoder set
        // above.
        if (location.locationState.value !is SelectionState.SelectedLocation) location.requestCurrentLocation()
        Phone.until("the address") { Phone.texts().any { "Market Street 1" in it } }
        click(arrow())
        click(node("the schedule date") { it.says(app.app.getString(R.string.date)) })
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog counts months from 0, so 0 is the first month; using next year
            // keeps the chosen day in the future whenever the test runs.
            updateDate(LocalDate.now().year + 1, 0, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Phone.settle(1_000)
        click(node("the schedule button") { it.says(app.app.getString(R.string.schedule_button)) })

        // groups/com-1/messages starts empty in SEED, so a size of 1 means exactly this message
        // arrived.
        Phone.until("the warning on the server") { app.backend.get("groups/com-1/messages")?.asJsonArray?.size() == 1 }
        val stored = app.backend.get("groups/com-1/messages").asJsonArray[0].asJsonObject
        assertEquals("Market Street 1", stored.get("location_string").asString)
        assertEquals("t-1", stored.getAsJsonObject("type").get("id").asString)
        // GeoJSON points list longitude before latitude, so index 0 must be the fix's longitude,
        // 5.12.
        assertEquals(5.12, stored.getAsJsonObject("location").getAsJsonArray("coordinates")[0].asDouble, 1e-6)
    }

    /**
     * WARNING is reused under both communities/com-1/issues and messages, so the list and the
     * detail show the same record, w-1.
     */
    companion object {
        private const val WARNING = """
            {"id": "w-1", "msg_type": "issue", "in_group_id": "com-1", "title": "Power cut", "content": "No power in hall B",
             "publish_status": "published", "created_at": "2026-12-14T09:00:00+01:00", "issue_time": "2026-12-14T08:30:00+01:00",
             "location_string": "Hall B", "targets": {"id": "ql-1", "name": "Everyone", "is_private": false, "count": 3},
             "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [], "interest_count": 0, "is_interested": false, "is_private": false, "is_following": false, "pinned": false, "latest_replies": [], "reply_count": 0, "permissions": ["reply"], "calendar_only": false, "location": {"type": "Point", "coordinates": [5.12, 52.09]}, "status": "open",
             "type": {"id": "t-1", "name": "Power cut", "category": "Utilities", "is_alert": false, "status_enabled": true},
             "channel_id": "ch-1", "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
             "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"}}
        """

        /**
         * Keyed by request path: the warning and its empty replies, a timeline channel and a
         * writable ch-1 that allows issue messages, an empty messages list that receives the post,
         * one issue type and one audience category.
         */
        val SEED = """{"communities/com-1/issues": [$WARNING], "messages": [$WARNING], "messages/w-1/replies": [],
            "communities/com-1/channels": [
              {"id": "mytimeline", "name": "My timeline", "community_id": "com-1", "permissions": []},
              {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true, "can_write": true,
               "message_types": ["issue"], "permissions": ["write"]}],
            "communities/com-1/channels/mytimeline/timeline": [], "groups/com-1/messages": [],
            "groups/com-1/issue_types": [{"id": "t-1", "name": "Power cut", "category": "Utilities", "is_alert": false, "status_enabled": true}],
            "communities/com-1/targeting/categories": [
              {"id": "roles", "name": "Roles", "data_source": "local", "prefix_start": "being", "prefix_default": "and",
               "targets": [{"id": "r-1", "name": "Owner"}], "selected_included_targets": [{"id": "r-1", "name": "Owner"}], "selected_excluded_targets": []}]}"""
    }
}
