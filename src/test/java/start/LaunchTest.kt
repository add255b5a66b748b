package start

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J01: the launcher starts App and MainActivity; with nobody signed in the start screen is the sign-in. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class LaunchTest {
    /**
     * Started on port 8089 when the test instance is built, and stopped in stop.
     */
    private val backend = BackendStandIn(StringReader("{}")).also { it.start(8089) }

    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun stop() {
        Phone.closeScreens(screen)
        backend.stop()
    }

    @Test
    fun aSignedOutStartLandsOnTheSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screen = it }.setup().get()
        // Runs the main looper for a fixed 5 s of real time, with no condition to end early.
        val until = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.signIn, host.navController.graph.startDestinationId)
    }
}
