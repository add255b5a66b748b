package com.ixretec.ixretec.ui.help

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.shown
import start.HostRunner
import start.SignedInApp

/** J16: the About screen, from the signed-in start, shows the version and the community's terms link. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AboutFragmentTest {
    private val app = SignedInApp()

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun aboutShowsTheVersionAndTheTermsLink() {
        // By id: the first commit names no route to About (only DestinationEventMapper names
        // R.id.about, for analytics), so the README lists it among the screens with no route.
        app.open(R.id.about)
        app.await("Info about 4.12.0")

        val terms = (shown("the terms link") { it.id == R.id.terms } as TextView).text as Spanned
        assertEquals("Read the terms of use", terms.toString())
        val link = terms.getSpans(0, terms.length, URLSpan::class.java).single()
        // Signed in, the terms are those of the user's community.
        assertEquals("https://${app.app.getString(R.string.host)}/com-1/terms", link.url)
    }
}
