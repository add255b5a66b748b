package com.ixretec.ixretec.ui.homescreen

import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.ui.homescreen.models.Action
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.HostRunner
import start.Phone

/**
 * J13's taps: the home screen's action handler, as DI hands it to HomescreenFragment in the app's
 * activity, opens a navigation action's link in the app and tells the user about what it can't open.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class HomescreenActionsTest {
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun close() = Phone.closeScreens(screen)

    /**
     * Runs the main looper frame by frame for [ms]: the screen's shimmer animates for as long as it
     * shows, so the choreographer is paused and only the advancing clock draws the next frame.
     */
    private fun idle(ms: Long) {
        Phone.pauseFrames()
        Phone.settle(ms)
    }

    @Test
    fun aLinkOpensItsScreenAndWhatCannotBeOpenedIsToldNotFollowed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screen = it }.setup().get()
        idle(1_000)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.homescreen)
        idle(1_000)
        val handler = (host.childFragmentManager.primaryNavigationFragment as HomescreenFragment).actionHandler

        handler.handle(Action.Navigation("exampleapp://communities/com-1/services/custom/srv-2?origin=home"))
        idle(300)
        assertEquals(R.id.custom_service, host.navController.currentDestination!!.id)
        assertEquals("srv-2", host.navController.currentBackStackEntry!!.arguments!!.getString("serviceId"))

        handler.handle(Action.Navigation("exampleapp://nowhere"))
        idle(300)
        assertEquals("Unsupported url exampleapp://nowhere", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.custom_service, host.navController.currentDestination!!.id)

        handler.handle(Action.UnSupportedAction())
        idle(300)
        assertEquals("Unsupported action", ShadowToast.getTextOfLatestToast())
    }
}
