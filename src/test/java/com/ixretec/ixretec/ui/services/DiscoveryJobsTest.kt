package com.ixretec.ixretec.ui.services

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.ixretec.ixretec.R
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.ui.chat.composeNodes
import com.launchdarkly.sdk.android.LDClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.click
import start.HostRunner
import start.Phone
import start.SignedInApp

/**
 * The home and discovery jobs from the start command's signed-in state: J13 home screen, J14 discover, J15 services.
 * The home screen and Discover tabs are the tabs of the home screen layout (the Homescreen flag on), the Services
 * tab that of the timeline layout.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class DiscoveryJobsTest {
    private val app = SignedInApp(SERVICES_SEED)

    @After
    fun stop() {
        LDClient.setTestFlag(Flag.UniversalSearch.value, null)
        LDClient.setTestFlag(Flag.Homescreen.value, null)
        app.stop()
    }

    /** Signs in with the home screen layout, whose start is the home screen tab. */
    private fun startOnTheHomeScreen() {
        LDClient.setTestFlag(Flag.Homescreen.value, true)
        app.start()
    }

    /** Taps the bottom tab named [name], once the tabs are shown. */
    private fun tapTab(name: Int) {
        app.await(app.app.getString(name))
        Phone.tap(app.app.getString(name))
    }

    @Test
    fun theServicesTabListsTheServicesAndOneOpensWithItsBlocks() {
        app.start()
        tapTab(R.string.label_custom_services_menu_item)
        app.await("Getting here")

        click("Parking")

        app.await("Open day and night")
    }

    @Test
    fun theDiscoverTabShowsTheServicesAndOneOpensWithItsBlocks() {
        startOnTheHomeScreen()
        tapTab(R.string.discover)
        app.await("Parking")

        Phone.tap("Parking")

        app.await("Open day and night")
        app.await("Call the desk")
    }

    @Test
    fun withUniversalSearchOnDiscoverFindsAResultThatOpensAndIsThenRecentlyOpened() {
        LDClient.setTestFlag(Flag.UniversalSearch.value, true)
        startOnTheHomeScreen()
        tapTab(R.string.discover)
        app.await("Parking")

        typeInSearch("garage")
        app.await("Parking garage")
        Phone.until("only the matching result") { Phone.texts().none { "Piet Baker" in it } }
        Phone.tap("Parking garage")
        app.await("Open day and night")

        app.nav.popBackStack()
        typeInSearch("")
        app.await(app.app.getString(R.string.search_suggestions_last_opened_label))
        app.await("Parking garage")
        app.await("Book a room")
    }

    /** Taps the search field and types [text] into it as the keyboard would. */
    private fun typeInSearch(text: String) {
        val field = { Phone.windows().flatMap { composeNodes(it) }.firstOrNull { SemanticsActions.SetText in it.config } }
        Phone.until("the search field") { field() != null }
        field()!!.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.settle(300)
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.settle(300)
    }

    @Test
    fun theHomeScreenShowsTheCommunitysPage() {
        startOnTheHomeScreen()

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

        /** The universal search's index: a discover shortcut, and a service and a member, each in "All" and its own category. */
        const val SEARCH = """
            "search": {"discover": [{"id": "d-1", "icon": "booking", "name": "Book a room", "url": "exampleapp://booking"}], "result_categories": [
              {"name": "All", "type": "all", "count": 2, "results": [
                {"id": "srv-2", "title": "Parking garage", "icon": "car", "reference": "exampleapp://communities/com-1/services/custom/srv-2", "source": "services", "type": "service", "control": "open"},
                {"id": "acc-2", "title": "Piet Baker", "subtitle": "Bakery", "icon": "user", "reference": "exampleapp://accounts/acc-2", "source": "accounts", "type": "account", "control": "open"}]},
              {"name": "Services", "type": "service", "count": 1, "results": [
                {"id": "srv-2", "title": "Parking garage", "icon": "car", "reference": "exampleapp://communities/com-1/services/custom/srv-2", "source": "services", "type": "service", "control": "open"}]}]}
        """

        /** The services, their search and a home screen page for community com-1. */
        const val SERVICES_SEED = """{$QUIET_FEED, $SERVICES, $SEARCH,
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
