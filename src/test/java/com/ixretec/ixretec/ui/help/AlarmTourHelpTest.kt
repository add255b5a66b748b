/*
 * Opens the alarm service, picks a menu item that leads to the help destination, and clicks the
 * help screen's toolbar, which starts the tour activity. Robolectric only records that start, so
 * the test builds the tour itself from the captured intent. It collects the tour's buttons by a
 * recursive walk of the view tree and clicks the single visible one until it reads Done. A final
 * click must leave the activity finishing.
 */
package com.ixretec.ixretec.ui.help

import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.ContentAlarmHelpBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servicejobs.openService
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J36 help: from the alarm home (the Services tab's alarm row) its help item opens the help screen, whose toolbar opens the alarm tour, whose slides end with Done. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AlarmTourHelpTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun theHelpScreenOpensTheTourWhichDoneCloses() {
        openService(app, "Alarm button")
        Phone.until("the alarm home") { app.nav.currentDestination?.id == R.id.alarmOverview }
        // The alarm_menu_company item is the one that leads to alarm help here.
        shadowOf(app.main.get()).clickMenuItem(R.id.alarm_menu_company)
        Phone.until("the alarm help") { app.nav.currentDestination?.id == R.id.alarmHelp }
        Phone.settle(500)
        val host = app.main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The help screen is the nav host's primary navigation fragment; binding its view reaches
        // the toolbar.
        val help = host.childFragmentManager.primaryNavigationFragment!!
        ContentAlarmHelpBinding.bind(help.requireView()).toolbar.performClick()

        val tourIntent = shadowOf(app.main.get()).nextStartedActivity
        assertEquals(AlarmTourHelp::class.java.name, tourIntent.component!!.className)
        // Builds and sets up the activity from the same intent, since the recorded start did not
        // launch it.
        val tour = Robolectric.buildActivity(AlarmTourHelp::class.java, tourIntent).setup().get()
        val buttons = mutableListOf<Button>()
        fun collect(view: android.view.View) {
            if (view is Button) buttons += view
            // Recurses into every child, so nested buttons are collected too.
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(tour.window.decorView)
        // single() fails unless exactly one button is visible, which makes it the next button.
        val next = buttons.single { it.visibility == android.view.View.VISIBLE }
        // The main looper is idled after each click so the slide change runs; after three clicks
        // the same button must read Done.
        repeat(3) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Done", next.text.toString())
        next.performClick()
        // Done finishes the tour activity.
        assertTrue(tour.isFinishing)
    }

    companion object {
        /**
         * One service of type alarm, listed under the name the test opens.
         */
        private val SEED = """
            {"communities/com-1/services": [{"id": "svc-a", "name": "Alarm button", "icon": "alarm", "service_type": "alarm",
               "community_id": "com-1", "order": 1, "pinned": false,
               "category": {"id": "cat-1", "name": "Safety", "order": 0, "community_id": "com-1", "is_other": false}}]}
        """.trimIndent()
    }
}
