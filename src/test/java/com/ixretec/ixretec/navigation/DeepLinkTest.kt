/*
 * Builds a NavHostController over the app's navigation graph with recording navigators for
 * fragment and dialog destinations, so deep links only move the back stack and build no screens.
 * open() hands a link to the controller, fails if it is not handled, and returns the new entry's
 * string arguments without the navigation library's own keys. The tests cover a table of link
 * forms, links opened through NavigationActionHandler including its toast for an unsupported URL,
 * and numeric ids that land on the redirect destination and go on once the redirect fragment runs
 * inside a Robolectric FragmentActivity sharing the controller.
 */
package com.ixretec.ixretec.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.homescreen.actions.NavigationActionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.homescreen.models.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.HostRunner

/**
 * J02: the links MainActivity hands to its nav controller and the home screen's links that
 * NavigationActionHandler opens, resolved by the app's navigation graph to their destinations; numeric
 * ids go on through IxretecIdDeeplinkRedirectFragment.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], application = Application::class)
class DeepLinkTest {
    /** Destinations are only recorded: the screens themselves are other jobs' tests. */
    private class Recording(private val name: String) : Navigator<NavDestination>() {
        /**
         * Each destination carries the navigator name it was registered under.
         */
        override fun createDestination() = NavDestination(name)
    }

    /**
     * The navigators must be added before setGraph, because inflating the graph looks up a
     * navigator for every "fragment" and "dialog" destination and fails without one.
     */
    private val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator("fragment", Recording("fragment"))
        navigatorProvider.addNavigator("dialog", Recording("dialog"))
        setGraph(R.navigation.app_navigation)
    }

    private fun open(link: String): Map<String, String?> {
        // The link doubles as the failure message, so a failing case names itself.
        assertTrue(link, controller.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        val args = controller.currentBackStackEntry!!.arguments!!
        // Keys starting with "android-support-nav" are the navigation library's own extras, such
        // as the deep-link intent, and are dropped so only the link's arguments remain.
        return args.keySet().filter { !it.startsWith("android-support-nav") }.associateWith { args.getString(it) }
    }

    @Test
    fun eachLinkFormOpensItsDestinationWithItsArguments() {
        // Host and port, then the community id as the first path segment, which every https case
        // must hand on as communityId.
        val web = "https://127.0.0.1:8089/com-1"
        val cases = listOf(
            "example://chat/channel/messaging:general" to R.id.chatChannelFragment,
            "exampleapp://communities/com-1/services/custom/svc-7" to R.id.custom_service,
            "$web/journal" to R.id.home,
            "$web/events" to R.id.calendar,
            "$web/files" to R.id.files,
            "$web/issues" to R.id.issuesFragment,
            "$web/discounts" to R.id.discountsFragment,
            "$web/booking/svc-2" to R.id.bookingHomeFragment,
            "$web/forms/svc-3" to R.id.requestFormsHomeFragment,
            "$web/saltoks/svc-4" to R.id.saltoksHome,
            "$web/members/groups/q-5" to R.id.groupfragmentDest,
        )
        // All links run on one controller, so each case also navigates away from the previous
        // destination.
        for ((link, destination) in cases) {
            val args = open(link)
            assertEquals(link, destination, controller.currentDestination!!.id)
            if (link.startsWith("https")) assertEquals(link, "com-1", args["communityId"])
        }
        // The colon stays part of the cid value instead of splitting the path.
        assertEquals("messaging:general", open("example://chat/channel/messaging:general")["cid"])
        assertEquals("svc-7", open("exampleapp://communities/com-1/services/custom/svc-7")["serviceId"])
        assertEquals("q-5", open("$web/members/groups/q-5")["quicklistId"])
    }

    @Test
    fun aHomeScreenLinkOpensThroughTheActionHandlerAndOneWithNoDestinationOnlyShowsAToast() {
        val handler = NavigationActionHandler(RuntimeEnvironment.getApplication(), controller, FirebaseCrashlytics.getInstance())

        // The handler resolves the URL against the same graph, landing on booking with svc-2 as
        // serviceId.
        handler.handle(Action.Navigation("https://127.0.0.1:8089/com-1/booking/svc-2"))
        assertEquals(R.id.bookingHomeFragment, controller.currentDestination!!.id)
        assertEquals("svc-2", controller.currentBackStackEntry!!.arguments!!.getString("serviceId"))

        // A path with no destination leaves the back stack where it was and only shows the toast.
        handler.handle(Action.Navigation("https://127.0.0.1:8089/com-1/nowhere"))
        assertEquals(R.id.bookingHomeFragment, controller.currentDestination!!.id)
        assertEquals("Unsupported url https://127.0.0.1:8089/com-1/nowhere", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNumericIdOpensTheMessageIssueOrCompanyItsPrefixNames() {
        // The redirect fragment needs a host activity; its content frame is where the fragment
        // goes below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Views under the content frame, the redirect fragment's included, then resolve to this
        // controller.
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content), controller)
        // The first two digits pick the destination in these cases: 14 and 18 a message, 37 an
        // issue, 11 community content.
        val cases = listOf(
            "14501" to (R.id.messageFragment to "messageId"),
            "18502" to (R.id.messageFragment to "messageId"),
            "37503" to (R.id.ViewIssueFragment to "messageId"),
            "11504" to (R.id.communityContent to "entityId"),
        )
        for ((id, expected) in cases) {
            // A bare numeric path reaches only the redirect destination, whatever the prefix.
            open("https://127.0.0.1:8089/$id")
            assertEquals(id, R.id.navigation_deeplink_redirect, controller.currentDestination!!.id)

            // The redirect screen, as the fragment navigator shows it with the entry's arguments.
            val redirect = IxretecIdDeeplinkRedirectFragment().apply { arguments = controller.currentBackStackEntry!!.arguments }
            // commitNow runs the fragment at once, so its redirect has happened before the
            // assertions.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, redirect).commitNow()

            assertEquals(id, expected.first, controller.currentDestination!!.id)
            // The whole id, prefix included, is handed on under the argument name of the
            // destination.
            assertEquals(id, id, controller.currentBackStackEntry!!.arguments!!.getString(expected.second))
            // The redirect entry is removed, so going back skips it.
            assertTrue(id, controller.currentBackStack.value.none { it.destination.id == R.id.navigation_deeplink_redirect })
        }
    }
}
