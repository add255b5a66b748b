package app.quadero

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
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
 * The warning jobs from the signed-in start: J26 browsing the warnings and setting one's status.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class WarningJobsTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> find(view: View): T? = views(view).filterIsInstance<T>().firstOrNull()

    @Test
    fun aListedWarningOpensAndItsStatusIsSetToClosed() {
        app.open(R.id.warning_list)
        app.await("Power cut")
        find<RecyclerView>(app.main.get().window.decorView)!!.getChildAt(0).performClick()
        Phone.until("the warning's status choice") { find<Spinner>(app.main.get().window.decorView) != null }

        find<Spinner>(app.main.get().window.decorView)!!.setSelection(2)

        Phone.until("the status sent") { app.backend.get("issues/w-1/status") != null }
        assertEquals("closed", app.backend.get("issues/w-1/status").asJsonObject.get("status").asString)
    }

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
