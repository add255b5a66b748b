/*
 * Builds the AppAuth pieces for an OAuth authorization-code login against the host in the
 * auth_hosturl string resource. It also offers small accessors for the client id, the account type
 * name and the system AccountManager. A caller gets the endpoint configuration, passes it to
 * createLoginRequest, and runs that request through the service from createAuthService. Every HTTP
 * call that service makes goes through openInstrumentedConnection.
 */
package app.di2

import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import net.openid.appauth.AppAuthConfiguration
import com.ixretec.ixretec.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

object AppAuthModule {
    /**
     * The authorization and token endpoints share one host. The registration and end-session
     * endpoints are null, so this configuration carries no logout URI.
     */
    fun createAuthServiceConfiguration(context: Context): AuthorizationServiceConfiguration =
        AuthorizationServiceConfiguration(
            "https://${context.getString(R.string.auth_hosturl)}/oauth/authorize".toUri(),
            "https://${context.getString(R.string.auth_hosturl)}/oauth/access_token".toUri(),
            null,
            null,
        )

    fun createAuthService(context: Context) =
        AuthorizationService(
            context,
            AppAuthConfiguration.Builder()
                .setConnectionBuilder(AppAuthModule::openInstrumentedConnection)
                .build(),
        )

    /**
     * Asks for a code response with prompt=login, which tells the server to show its login screen
     * even when a session already exists.
     */
    fun createLoginRequest(
        context: Context,
        config: AuthorizationServiceConfiguration,
    ): AuthorizationRequest =
        AuthorizationRequest
            .Builder(
                config,
                context.getString(R.string.auth_clientid),
                "code",
                "com.example.example.multi://oauth/redirect".toUri(),
            )
            .setScope("full.app")
            .setPrompt("login")
            .build()

    fun getClientId(context: Context): String =
        context.getString(R.string.auth_clientid)

    fun getAccountManager(context: Context): AccountManager =
        AccountManager.get(context)

    fun getAccountTypeName(context: Context): String =
        context.getString(R.string.auth_accountname)

    /**
     * Opens a connection with timeouts, disabled redirects, and Firebase Performance monitoring.
     */
    private fun openInstrumentedConnection(uri: Uri): HttpURLConnection =
        (FirebasePerfUrlConnection.instrument(URL(uri.toString()).openConnection()) as HttpURLConnection).apply {
            // 15 seconds becomes 15000 ms for connecting, and reading waits 10000 ms.
            connectTimeout = TimeUnit.SECONDS.toMillis(15L).toInt()
            readTimeout = TimeUnit.SECONDS.toMillis(10L).toInt()
            // Redirects are not followed, so a 3xx answer reaches AppAuth unchanged.
            instanceFollowRedirects = false
            setRequestProperty("User-Agent", "ExampleAndroid/4.12.0")
        }
}
