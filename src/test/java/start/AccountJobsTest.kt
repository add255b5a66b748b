package start

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import java.io.StringReader
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import ui.account.AccountViewModel.AppState

/**
 * The account jobs in the whole app, signed in through its own flow on the stand-ins: J07 sign out,
 * J05 the first-run welcome.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn(StringReader(SEED))
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun start() {
        backend.start(8089)
        backend.startTls(8443, Paths.get("target", "stand-in"))
        Host.trustStandIn()
        Host.installBrowser(app)
        Phone.pauseFrames()
        Phone.holdPushToken(app, "push-1")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Phone.settle(1_000)
    }

    @After
    fun stop() {
        try {
            Phone.closeScreens(main)
        } finally {
            backend.stop()
        }
    }

    private fun signInAs(user: String) {
        Phone.signIn(main.get(), user)
        Phone.until("the account's start screen") { main.get().viewModel.appState.value is AppState.Active }
    }

    private fun devices() = backend.get("accounts/acc-1/devices")?.asJsonArray?.size() ?: 0

    @Test
    fun signingOutUnregistersThePushDeviceAndReturnsToTheSignIn() {
        signInAs("jane@example.com")
        Phone.until("the device registration") { devices() == 1 }

        main.get().viewModel.logout()

        Phone.until("the sign-in") { main.get().viewModel.appState.value is AppState.LoggedOut }
        Phone.until("the sign-in button") { app.getString(R.string.login_sign_in) in Phone.texts() }
        assertEquals(0, devices())
        assertEquals(R.id.signIn, navController().currentDestination?.id)
    }

    @Test
    fun theUnseenWelcomeShowsAndDismissingItMarksItSeen() {
        backend.get("accounts/acc-1/welcome").asJsonObject.addProperty("has_seen", false)
        signInAs("jane@example.com")
        Phone.until("the welcome") { "Welcome to Riverside" in Phone.texts() }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        Phone.until("the welcome's seen mark") { backend.get("accounts/acc-1/welcome/seen") != null }
        assertFalse("Welcome to Riverside" in Phone.texts())
    }

    private fun navController() =
        (main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    companion object {
        private val SEED = """
            {"users": [{"id": "acc-1", "email": "jane@example.com"}],
             "accounts": [{"id": "acc-1", "name": "Jane Doe", "first_name": "Jane", "last_name": "Doe",
               "email": "jane@example.com", "rights": "user", "visibility": "public", "active_company": "cmp-1",
               "companies": [{"id": "cmp-1", "name": "Riverside Management"}, {"id": "cmp-2", "name": "Corner Bakery"}],
               "communities": [{"id": "com-1", "name": "Riverside"}], "permissions": []}],
             "accounts/acc-1/environments": [
               {"id": "env-1", "community_id": "com-1", "company_id": "cmp-1",
                "community": {"id": "com-1", "name": "Riverside", "address": {"city": "Utrecht"}},
                "company": {"id": "cmp-1", "name": "Riverside Management", "address": {"city": "Utrecht"}}},
               {"id": "env-2", "community_id": "com-1", "company_id": "cmp-2",
                "community": {"id": "com-1", "name": "Riverside", "address": {"city": "Utrecht"}},
                "company": {"id": "cmp-2", "name": "Corner Bakery", "address": {"city": "Utrecht"}}}],
             "accounts/acc-1/welcome": {"header": "Welcome to Riverside", "welcome_text": "Glad you are here.",
               "has_seen": true, "has_accepted_terms": true},
             "communities/com-1/channels": [{"id": "mytimeline", "name": "My timeline", "community_id": "com-1", "permissions": []}],
             "communities/com-1/channels/mytimeline/timeline": [], "communities/com-1/services": []}
        """.trimIndent()
    }
}
