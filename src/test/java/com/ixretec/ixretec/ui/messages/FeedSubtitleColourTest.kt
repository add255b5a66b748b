package com.ixretec.ixretec.ui.messages

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.shown
import start.HostRunner
import start.SignedInApp

/**
 * J17: a feed row's subtitle colours its channel with a theme colour the code looks up by number
 * (JournalAdapter.bindMessageHeader); build/theme-ids.py gives the theme that number.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class FeedSubtitleColourTest {
    private val app = SignedInApp()

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun theFeedSubtitleShowsItsChannelInAVisibleColour() {
        val subtitle = (shown("the feed row's subtitle") { it is TextView && " | News | " in it.text.toString() } as TextView).text as Spanned
        val at = subtitle.indexOf("News")
        val alphas = subtitle.getSpans(at, at + 4, ForegroundColorSpan::class.java).map { Color.alpha(it.foregroundColor) }
        assertTrue("channel colours' alpha: $alphas", alphas.isNotEmpty() && 0 !in alphas)
    }
}
