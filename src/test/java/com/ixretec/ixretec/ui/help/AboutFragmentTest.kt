package com.ixretec.ixretec.ui.help

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone

/** J16: the About screen, opened in the app's own activity, shows the version and the terms link. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AboutFragmentTest {
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun close() = Phone.closeScreens(screen)

    private fun idle(ms: Long) {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aboutShowsTheVersionAndTheTermsLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screen = it }.setup().get()
        idle(1_000)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.about)
        idle(1_000)

        val about = host.childFragmentManager.primaryNavigationFragment as AboutFragment
        val view = about.requireView()
        assertEquals("Info about 4.12.0", view.findViewById<TextView>(R.id.version)!!.text.toString())
        val terms = view.findViewById<TextView>(R.id.terms)!!.text as android.text.Spanned
        assertEquals("Read the terms of use", terms.toString())
        val link = terms.getSpans(0, terms.length, android.text.style.URLSpan::class.java).single()
        assertEquals("https://${about.getString(R.string.host)}/terms", link.url)
    }
}
