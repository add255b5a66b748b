package start

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import app.account.AccountRepository
import app.auth.AuthRepository
import app.di2.AppAuthModule
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.google.gson.FieldNamingPolicy
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.ui.login.NewLoginViewModel
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.UserPreferencesSerializer
import stubs.backend.BackendStandIn

/**
 * J06 sign in: the login view model's AppAuth request goes through the Custom Tab to the sign-in
 * stand-in's authorize answer, whose redirect comes back as AppAuth's response intent, and the
 * code is exchanged for tokens that the auth repository keeps.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], application = Application::class)
class SignInTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The path is resolved against the working directory, so the test has to run from the folder
     * that holds stubs/server/data.json.
     */
    private val backend = BackendStandIn.fromFile(Paths.get("stubs/server/data.json"))
    private lateinit var repository: AuthRepository
    private lateinit var viewModel: NewLoginViewModel

    @Before
    fun start() {
        Host.installBrowser(app)
        // Only the TLS listener is started here, unlike SignedInApp.launch, which also starts port
        // 8089.
        backend.startTls(8443, Paths.get("target", "stand-in"))
        Host.trustStandIn()
        val configuration = AppAuthModule.createAuthServiceConfiguration(app)
        val service = AppAuthModule.createAuthService(app)
        val request = AppAuthModule.createLoginRequest(app, configuration)
        // The user preferences store as AppModule makes it.
        val identityGson = ConfiguredGsonBuilder().getBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
        val preferences = DataStoreFactory.create(UserPreferencesSerializer(identityGson)) { app.dataStoreFile("dataStore") }
        val accounts = AccountRepository(AppAuthModule.getAccountManager(app), AppAuthModule.getAccountTypeName(app))
        // The two Gson instances differ: the preferences serializer gets IDENTITY field naming,
        // while the repository gets the builder's defaults.
        repository = AuthRepository(preferences, configuration, service, AppAuthModule.getClientId(app), request,
            accounts, ConfiguredGsonBuilder().getBuilder().create())
        // The view model shares the repository, service and request, so the state the tests read
        // from repository is what the view model wrote.
        viewModel = NewLoginViewModel(repository, service, request)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun signingInThroughTheCustomTabStoresTheIssuedTokensAndLoggingOutForgetsThem() {
        assertFalse(viewModel.loggedIn.value)
        // setup() takes the activity through create, start and resume, and on its first resume
        // AppAuth launches the authorization intent, which the shadow records as the next started
        // activity.
        val response = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            viewModel.buildAuthIntent(viewModel.customTabsBuilder.build())).setup()
        val customTab = shadowOf(response.get()).nextStartedActivity
        // The package shows that AppAuth chose the browser Host.installBrowser registered.
        assertEquals("host.browser", customTab.`package`)

        val redirect = Host.openInBrowser(customTab.dataString!!)
        // Pausing, delivering the redirect as a new intent and resuming is how the activity
        // receives a redirect while it waits in the background, and it then sets its result.
        response.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume()
        assertEquals(Activity.RESULT_OK, shadowOf(response.get()).resultCode)
        val data = shadowOf(response.get()).resultIntent
        // The result intent carries either a response or an exception; fromIntent gives null for
        // whichever is absent.
        viewModel.onAuthResponse(AuthorizationResponse.fromIntent(data), AuthorizationException.fromIntent(data))

        val deadline = System.currentTimeMillis() + 20_000
        // Idling the looper runs the main-thread work the exchange posts, and the sleep gives
        // background threads time to finish, so each pass takes at least 10 ms.
        while (!viewModel.loggedIn.value) {
            check(System.currentTimeMillis() < deadline) { "no token from the sign-in stand-in" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // first() reads the state current at the call instead of waiting for a change.
        val state = runBlocking { repository.observeAuthState().first() }
        assertNotNull(state.accessToken)
        assertNotNull(state.refreshToken)

        runBlocking { repository.logout() }
        assertFalse(runBlocking { repository.observeAuthState().first() }.isAuthorized)
    }

    @Test
    fun aCodeTheStandInNeverIssuedIsRefusedAndTheUserStaysSignedOut() {
        val response = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            viewModel.buildAuthIntent(viewModel.customTabsBuilder.build())).setup()
        val customTab = shadowOf(response.get()).nextStartedActivity
        // The regex replaces only the code's value, up to the next ampersand, so
        // "code=abc&state=xyz" becomes "code=forged&state=xyz" and the state AppAuth compares
        // stays intact.
        val forged = Host.openInBrowser(customTab.dataString!!).replace(Regex("code=[^&]+"), "code=forged")
        response.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(forged))).resume()
        val data = shadowOf(response.get()).resultIntent
        viewModel.onAuthResponse(AuthorizationResponse.fromIntent(data), AuthorizationException.fromIntent(data))

        val deadline = System.currentTimeMillis() + 20_000
        // The loop polls the repository's exception rather than loggedIn, since a refused code
        // never sets loggedIn.
        while (runBlocking { repository.observeAuthState().first() }.authorizationException == null) {
            check(System.currentTimeMillis() < deadline) { "no answer from the sign-in stand-in" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // invalid_grant is the OAuth error the token endpoint gives for a code it does not
        // recognize.
        assertEquals("invalid_grant", runBlocking { repository.observeAuthState().first() }.authorizationException!!.error)
        assertFalse(viewModel.loggedIn.value)
    }
}
