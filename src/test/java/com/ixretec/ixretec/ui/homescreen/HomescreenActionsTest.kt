/*
 * Checks what tapping the home screen's cards does once a signed-in app has started with the
 * Homescreen flag on. SignedInApp is seeded with SEED, which adds a community page holding three
 * discover cards. The first card's link opens a service screen, the second link points nowhere,
 * and the third uses an action type the app doesn't handle. The test taps each card and then
 * checks either the navigation destination or the latest toast. The flag is set before the app
 * starts and cleared after it stops.
 */
package com.ixretec.ixretec.ui.homescreen

import com.ixretec.ixretec.R
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.ui.services.DiscoveryJobsTest
import com.launchdarkly.sdk.android.LDClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.HostRunner
import start.Phone
import start.SignedInApp

/**
 * J13's taps from the signed-in start with the Homescreen flag on: the home screen tab's cards open
 * their links in the app, and the user is told about what the app can't open.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class HomescreenActionsTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() {
        // Set before app.start() so that the flag's value is already in place when the app first
        // reads it.
        LDClient.setTestFlag(Flag.Homescreen.value, true)
        app.start()
    }

    @After
    fun stop() {
        try {
            app.stop()
        } finally {
            // Runs in finally so the test flag is cleared even when stopping the app throws;
            // passing null clears the value set in start().
            LDClient.setTestFlag(Flag.Homescreen.value, null)
        }
    }

    /** Taps the card titled [title] on the home screen, once it shows. */
    private fun tapCard(title: String) {
        // Phone.tap throws while the title isn't shown yet, so runCatching turns that into false
        // and the wait keeps polling until the tap succeeds.
        Phone.until("the card $title") { runCatching { Phone.tap(title) }.isSuccess }
        Phone.settle(300)
    }

    @Test
    fun aCardsLinkOpensItsScreenAndWhatCannotBeOpenedIsToldNotFollowed() {
        app.await(app.app.getString(R.string.label_homescreen))
        tapCard("Parking")
        app.await("Open day and night")
        // The Parking card's URL ends in services/custom/srv-2, so the custom service screen opens
        // with srv-2 as its serviceId argument.
        assertEquals(R.id.custom_service, app.nav.currentDestination!!.id)
        assertEquals("srv-2", app.nav.currentBackStackEntry!!.arguments!!.getString("serviceId"))

        // back to the home screen as the phone's back button goes
        app.main.get().onBackPressedDispatcher.onBackPressed()
        // Back handling is not checked at once; the wait polls until the home screen is the
        // current destination again.
        Phone.until("the home screen") { app.nav.currentDestination?.id == R.id.homescreen }
        tapCard("Old link")
        // A navigation URL that matches no screen only shows a toast naming the URL, and the app
        // stays on the home screen.
        assertEquals("Unsupported url exampleapp://nowhere", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homescreen, app.nav.currentDestination!!.id)

        tapCard("Share a ride")
        // The carpool action type is reported with a generic toast instead of being followed.
        assertEquals("Unsupported action", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homescreen, app.nav.currentDestination!!.id)
    }

    companion object {
        /**
         * The title and the action JSON are spliced in raw, so neither may contain an unescaped
         * quote or the seed stops being valid JSON.
         */
        private fun card(title: String, action: String) =
            """{"component_type": "discover_card", "title": "$title", "icon": "car", "on_click": $action}"""

        /**
         * The DiscoveryJobsTest members come first, then the page for community com-1. Its single
         * widget holds a grid that shows as a 1.5-column, two-row slider on small screens.
         */
        val SEED = """{${DiscoveryJobsTest.QUIET_FEED}, ${DiscoveryJobsTest.SERVICES},
             "communities/com-1/homescreen": {
               "main_content": {"items": [
                 {"component_type": "widget", "variant": "filled", "title": "Around the centre", "is_visible": ["small", "large"],
                  "content": {"component_type": "grid",
                    "responsive": [{"screen_size": "small", "type": "slider", "columns": 1.5, "rows": 2}],
                    "items": [${card("Parking", """{"type": "navigation", "url": "exampleapp://communities/com-1/services/custom/srv-2?origin=home"}""")},
                      ${card("Old link", """{"type": "navigation", "url": "exampleapp://nowhere"}""")},
                      ${card("Share a ride", """{"type": "carpool", "url": "exampleapp://rides"}""")}]}}
               ]},
               "sidebar_content": {"items": [], "is_visible": ["large"]}}}
        """
    }
}
