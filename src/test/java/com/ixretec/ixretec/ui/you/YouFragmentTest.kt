package com.ixretec.ixretec.ui.you

import android.os.Looper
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
import androidx.room.Room
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.standInRetrofit
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.ui.homescreen.communitySeed
import java.io.StringReader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import start.HostRunner
import stubs.backend.BackendStandIn

/**
 * J12: the You hub, opened in the app's own activity for a stored account, shows the account and its
 * company and each row opens its screen.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class YouFragmentTest {
    private val backend = BackendStandIn(StringReader(communitySeed()))

    /** The account and its environment as the app keeps them after a sign-in, in the app's own database file. */
    @Before
    fun storeTheAccount() {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), IxretecDatabase::class.java, "acme.db").build()
        awaitSuspend { accountRepository(db, standInRetrofit(backend.start(0))).refreshAccount() }
        db.close()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Runs the main looper frame by frame for [ms]; the choreographer is paused so that only the
     * advancing clock draws the next frame of an animation.
     */
    private fun idle(ms: Long) {
        ShadowChoreographer.setPaused(true)
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
    }

    /** The merged semantics nodes of the Compose roots under [view], as the screen reader reads them. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theHubShowsMyAccountAndItsRowsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1_000)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = host.navController

        fun hub(): List<SemanticsNode> {
            navController.navigate(R.id.you)
            idle(1_500)
            return nodes((host.childFragmentManager.primaryNavigationFragment as YouFragment).requireView())
        }

        fun tap(text: String, graph: Int) {
            val row = hub().first { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }
            row.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue("$text opens ${main.resources.getResourceEntryName(graph)}",
                navController.currentDestination!!.hierarchy.any { it.id == graph })
        }

        val shown = hub().flatMap { it.texts() }
        listOf("Jane Doe", "Riverside Centre", main.getString(R.string.pending_accounts), main.getString(R.string.settings),
            main.getString(R.string.logout)).forEach { assertTrue("$it in $shown", it in shown) }

        tap("Jane Doe", R.id.account)
        assertEquals("acc-1", navController.currentBackStackEntry!!.arguments!!.getString("accountId"))
        navController.popBackStack()
        tap(main.getString(R.string.pending_accounts), R.id.navigation_notification)
    }
}
