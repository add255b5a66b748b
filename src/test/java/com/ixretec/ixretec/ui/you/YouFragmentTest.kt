package com.ixretec.ixretec.ui.you

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone

/** J12: the You hub, opened in the app's own activity, lists its rows and its rows open their screens. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class YouFragmentTest {
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun close() = Phone.closeScreens(screen)

    /**
     * Runs the main looper frame by frame for [ms]; the choreographer is paused so that only the
     * advancing clock draws the next frame of an animation.
     */
    private fun idle(ms: Long) {
        Phone.pauseFrames()
        Phone.settle(ms)
    }

    /** The merged semantics nodes of the Compose roots under [view], as the screen reader reads them. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theHubShowsItsRowsAndSettingsAndPendingAccountsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screen = it }.setup().get()
        idle(1_000)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = host.navController

        fun hub(): List<SemanticsNode> {
            navController.navigate(R.id.you)
            idle(1_000)
            return nodes((host.childFragmentManager.primaryNavigationFragment as YouFragment).requireView())
        }

        // The tap's navigation is checked at once and undone before the next screen is built.
        fun tap(text: String, graph: Int) {
            val row = hub().first { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }
            row.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue("$text opens ${main.resources.getResourceEntryName(graph)}",
                navController.currentDestination!!.hierarchy.any { it.id == graph })
            navController.popBackStack()
        }

        val shown = hub().flatMap { it.texts() }
        listOf(R.string.account_header_account_you_label, R.string.pending_accounts, R.string.settings, R.string.logout)
            .forEach { assertTrue(main.getString(it) + " in $shown", main.getString(it) in shown) }

        tap(main.getString(R.string.settings), R.id.nav_settings)
        tap(main.getString(R.string.pending_accounts), R.id.navigation_notification)
    }
}
