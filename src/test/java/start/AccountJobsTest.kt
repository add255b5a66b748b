package start

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.account.AccountViewModel.AppState

/**
 * The account jobs in the whole app, signed in through its own flow on the stand-ins: J07 sign out,
 * J05 the first-run welcome.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class AccountJobsTest {
    private val app = SignedInApp(SEED)
    private val backend = app.backend
    private val main get() = app.main

    @Before
    fun start() = app.launch()

    @After
    fun stop() = app.stop()

    private fun devices() = backend.get("accounts/acc-1/devices")?.asJsonArray?.size() ?: 0

    @Test
    fun signingOutUnregistersThePushDeviceAndReturnsToTheSignIn() {
        app.signIn()
        // Sign-in registers the device in the background, so waiting for exactly one here makes
        // the later check for 0 show that sign-out removed it.
        Phone.until("the device registration") { devices() == 1 }

        // Signs out through the view model, with no tap on the screen.
        main.get().viewModel.logout()

        // Both the state and the sign-in button must come, since the state changes before the
        // screen shows it.
        Phone.until("the sign-in") { main.get().viewModel.appState.value is AppState.LoggedOut }
        Phone.until("the sign-in button") { app.app.getString(R.string.login_sign_in) in Phone.texts() }
        assertEquals(0, devices())
        assertEquals(R.id.signIn, app.nav.currentDestination?.id)
    }

    @Test
    fun theUnseenWelcomeShowsAndDismissingItMarksItSeen() {
        // The seed has has_seen true; setting it false before sign-in lets the welcome show for
        // this test only.
        backend.get("accounts/acc-1/welcome").asJsonObject.addProperty("has_seen", false)
        app.signIn()
        Phone.until("the welcome") { "Welcome to Riverside" in Phone.texts() }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        Phone.until("the welcome's seen mark") { backend.get("accounts/acc-1/welcome/seen") != null }
        assertFalse("Welcome to Riverside" in Phone.texts())
    }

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
