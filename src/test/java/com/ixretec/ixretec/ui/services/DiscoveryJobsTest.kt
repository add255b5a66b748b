package com.ixretec.ixretec.ui.services

import com.ixretec.ixretec.R
import navigation.BottomTab
import org.junit.After
import tabs.navigateToTab
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** The home and discovery jobs from the start command's signed-in state: J13 home screen, J14 discover, J15 services. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class DiscoveryJobsTest {
    private val app = SignedInApp(SERVICES_SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun theServicesTabListsTheServices() {
        app.nav.navigateToTab(BottomTab.services)

        app.await("Parking")
        app.await("Getting here")
    }

    @Test
    fun theDiscoverTabShowsTheServicesAndOneOpensWithItsBlocks() {
        app.nav.navigateToTab(BottomTab.discover)
        app.await("Parking")

        Phone.tap("Parking")

        app.await("Open day and night")
        app.await("Call the desk")
    }

    @Test
    fun theHomeScreenShowsTheCommunitysPage() {
        app.open(R.id.homescreen)

        app.await("Around the centre")
    }

    companion object {
        /** The start screen's feed left empty: the feed's messages are another area's (members of a seed object). */
        const val QUIET_FEED = """
            "communities/com-1/channels/mytimeline/timeline": [], "communities/com-1/channels/ch-1/timeline": []
        """

        /** A custom service with blocks in community com-1 (members of a seed object). */
        const val SERVICES = """
            "communities/com-1/services": [
              {"id": "srv-2", "name": "Parking", "icon": "car", "service_type": "custom", "community_id": "com-1",
               "order": 1, "pinned": false, "category": {"id": "cat-g", "name": "Getting here", "order": 1, "is_other": false},
               "content": [
                 {"content_type": "TextContentBlock", "text": "Open day and night"},
                 {"content_type": "ButtonContentBlock", "link_type": "phone", "title": "Call the desk", "url": "tel:0101234567"}
               ]}]
        """

        /** The services and a home screen page for community com-1. */
        const val SERVICES_SEED = """{$QUIET_FEED, $SERVICES,
             "communities/com-1/homescreen": {
               "main_content": {"items": [
                 {"component_type": "widget", "variant": "filled", "title": "Around the centre", "is_visible": ["small", "large"],
                  "content": {"component_type": "grid",
                    "responsive": [{"screen_size": "small", "type": "slider", "columns": 1.5, "rows": 2}],
                    "items": [{"component_type": "discover_card", "title": "Parking", "icon": "car",
                      "on_click": {"type": "navigation", "url": "exampleapp://communities/com-1/services/custom/srv-2"}}]}}
               ]},
               "sidebar_content": {"items": [], "is_visible": ["large"]}}}
        """
    }
}
