package com.ixretec.ixretec.ui.help

import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.databinding.ContentAlarmHelpBinding
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import stubs.backend.BackendStandIn

/** J36 help: the alarm help screen's toolbar opens the alarm tour, whose slides end with Done. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AlarmTourHelpTest {
    private val backend = BackendStandIn(StringReader("{}")).also { it.start(8089) }

    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun stop() {
        Phone.closeScreens(screen)
        backend.stop()
    }

    @Test
    fun theHelpScreenOpensTheTourWhichDoneCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.alarmHelpFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val help = host.childFragmentManager.primaryNavigationFragment!!
        ContentAlarmHelpBinding.bind(help.requireView()).toolbar.performClick()

        val tourIntent = shadowOf(main).nextStartedActivity
        assertEquals(AlarmTourHelp::class.java.name, tourIntent.component!!.className)
        val tour = Robolectric.buildActivity(AlarmTourHelp::class.java, tourIntent).setup().get()
        val buttons = mutableListOf<Button>()
        fun collect(view: android.view.View) {
            if (view is Button) buttons += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(tour.window.decorView)
        val next = buttons.single { it.visibility == android.view.View.VISIBLE }
        repeat(3) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Done", next.text.toString())
        next.performClick()
        assertTrue(tour.isFinishing)
    }
}
