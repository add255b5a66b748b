package com.ixretec.ixretec.ui.alarm

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.click
import servicejobs.openService

/**
 * J36, J37 and J38 from the start command's signed-in state, on the backend stand-in's alarms: the alarm home opens
 * from the Services tab's alarm row.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AlarmJobsTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() {
        // The phone plays the alarm sound of any length (the host's player needs to be told one).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        app.start()
    }

    @After
    fun stop() = app.stop()

    private fun <T : View> view(id: Int): T = app.main.get().findViewById(id)

    /** The shown view whose text is [text]. */
    private fun shown(text: String, root: View = app.main.get().window.decorView): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(text, root.getChildAt(it)) }
        else -> null
    }

    /** Taps the row that shows [text]. */
    private fun tapRow(text: String) {
        // As on the phone, a tap lands on a laid-out list: no update waits for the next frame.
        Phone.until("the list laid out") { generateSequence(shown(text) as View?) { it.parent as? View }
            .filterIsInstance<RecyclerView>().none { it.hasPendingAdapterUpdates() } }
        var row: View = shown(text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        Phone.settle(500)
    }

    /** The Services tab, then the alarm service's row. */
    private fun openTheAlarmHome() {
        openService(app, "Alarm button")
        Phone.until("the alarm home") { app.nav.currentDestination?.id == R.id.alarmOverview }
    }

    @Test
    fun j36_aTestAlarmCountsDownAndOpensItsChat() {
        openTheAlarmHome()
        view<CompoundButton>(R.id.testSwitch).performClick()
        view<View>(R.id.countdownButton).performClick()

        Phone.until("the alarm chat") { app.nav.currentDestination?.id == R.id.alarmChat }
        val raised = app.backend.get("alarms").asJsonArray.last().asJsonObject
        assertEquals(raised.get("id").asString, app.nav.currentBackStackEntry?.arguments?.getString("chatId"))
        app.await("Alarm raised")
    }

    @Test
    fun j37_theAlarmHistoryOpensAnAlarmWhereIReplyAndSayIAmOnMyWay() {
        openTheAlarmHome()
        shadowOf(app.main.get()).clickMenuItem(R.id.view_alarm_history)
        app.await("Alarm at the bakery")
        tapRow("Alarm at the bakery")
        Phone.until("the alarm chat") { app.nav.currentDestination?.id == R.id.alarmChat }

        view<EditText>(R.id.editTextReply).setText("Coming with a first-aid kit")
        view<View>(R.id.replyAlarmBtn).performClick()
        app.await("Coming with a first-aid kit")
        Phone.until("the reply stored") { app.backend.get("alarms/a-1/replies")?.asJsonArray?.size() == 1 }

        view<View>(R.id.onMyWayBtn).performClick()
        Phone.until("on my way stored") { app.backend.get("alarms/a-1/on_my_way") != null }
    }

    @Test
    fun j38_myOwnRecipientIsListedAndUntickingRemovesIt() {
        openTheAlarmHome()
        // The companies button shows once my recipients are stored, with the app users they reach.
        app.await(app.app.getString(R.string.alarm_public_places) + " (8)")
        click(R.id.companiesButton)
        app.await("Riverside Management")
        // My own recipients are the fourth part of the list (after the community's and a title);
        // the same company may show again further down, among all the community's companies.
        val list = view<RecyclerView>(R.id.mergedList)
        val mine = (list.adapter as ConcatAdapter).adapters[3]
        list.scrollToPosition(3)
        var row: View? = null
        Phone.until("my own recipient") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                list.getChildViewHolder(it).bindingAdapter === mine && shown("Corner Bakery", it) != null && servicejobs.laidOut(it)
            }
            row != null
        }
        row!!.findViewById<CheckBox>(R.id.checkBox).performClick()
        Phone.settle(200)
        shadowOf(app.main.get()).clickMenuItem(R.id.action_done)

        Phone.until("the recipient removed") { app.backend.get("alarms/recipients").asJsonArray.none { it.asJsonObject.get("id")?.asString == "cmp-2" } }
    }

    companion object {
        private val SEED = """
            {"communities/com-1/channels/mytimeline/timeline": [], "communities/com-1/channels/ch-1/timeline": [],
             "communities/com-1/services": [{"id": "svc-a", "name": "Alarm button", "icon": "alarm", "service_type": "alarm",
               "community_id": "com-1", "order": 1, "pinned": false,
               "category": {"id": "cat-1", "name": "Safety", "order": 0, "community_id": "com-1", "is_other": false}}],
             "alarms": [{"id": "a-1", "name": "Alarm at the bakery", "type": "alarm", "is_closed": false,
               "last_activity": "2026-12-16T10:00:00+01:00", "account": {"id": "acc-2", "name": "Piet Baker"},
               "company": {"id": "cmp-2", "name": "Corner Bakery"}, "participants": [], "on_my_way": []}],
             "defaults/alarms": {"name": "Alarm raised", "type": "alarm", "is_closed": false, "participants": [], "on_my_way": [],
               "account": {"id": "acc-1", "name": "Jane Doe"}, "company": {"id": "cmp-1", "name": "Riverside Management"}},
             "alarms/a-1/replies": [],
             "alarms/recipients": [{"id": "cmp-2", "name": "Corner Bakery", "app_users": {"count": 3}}],
             "communities/com-1/alarm_recipients": [{"id": "cmp-1", "name": "Riverside Management", "app_users": {"count": 5}}]}
        """.trimIndent()
    }
}
