/*
 * Wires a second login flow and its HTTP stack: AppAuth endpoints under /connect on a base URL,
 * login and logout requests sharing one redirect URI from resources, a device-bound ApiClient, and
 * a Retrofit with an auth interceptor. Callers pass getLoginBaseUrl's value to
 * createServiceConfiguration, then give that configuration to createAuthorizationRequest and
 * createEndSessionRequestBuilder. The Retrofit from createRetrofit feeds createSaltoService and
 * createDeviceService.
 */
package app.di2

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.ixretec.ixretec.R
import com.ixretec.ixretec.saltoks.api.DeviceService
import com.ixretec.ixretec.saltoks.api.RetrofitAuthInterceptor
import com.ixretec.ixretec.saltoks.api.SaltoService
import device.DeviceIdProvider
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdk.ApiClient
import sdk.ApiClientFactory

object NetworkModule {
    fun getLoginBaseUrl(context: Context): String =
        context.getString(R.string.auth_login_url)

    fun getAuthScheme(context: Context): String =
        context.getString(R.string.auth_scheme)

    /**
     * The device id is fixed into the client when it is created, and the non-null assertion throws
     * if the factory returns null.
     */
    fun createClient(
        context: Context,
        apiKey: String,
    ): ApiClient = ApiClientFactory.create(
        context,
        apiKey,
        DeviceIdProvider.getDeviceId(context),
    )!!

    fun createAuthorizationService(
        context: Context,
    ): AuthorizationService = AuthorizationService(context)

    fun createServiceConfiguration(
        baseUrl: String,
    ): AuthorizationServiceConfiguration = AuthorizationServiceConfiguration(
        // authorization endpoint
        Uri.parse("$baseUrl/connect/authorize"),
        // token endpoint
        Uri.parse("$baseUrl/connect/token"),
        // registration endpoint
        null,
        // end session endpoint
        Uri.parse("$baseUrl/connect/endsession"),
    )

    /**
     * The offline_access scope asks for a refresh token next to the OpenID profile.
     */
    fun createAuthorizationRequest(
        context: Context,
        config: AuthorizationServiceConfiguration,
    ): AuthorizationRequest = AuthorizationRequest.Builder(
        config,
        context.getString(R.string.auth_client_id),
        "code",
        context.getString(R.string.auth_redirect_uri).toUri(),
    ).setScope("openid profile offline_access user_api.full_access")
        .build()

    /**
     * Returns the builder rather than a request, so the caller can add an id token hint or state
     * before build.
     */
    fun createEndSessionRequestBuilder(
        context: Context,
        config: AuthorizationServiceConfiguration,
    ): EndSessionRequest.Builder = EndSessionRequest.Builder(config)
        .setPostLogoutRedirectUri(context.getString(R.string.auth_redirect_uri).toUri())

    fun getDeviceId(
        context: Context,
    ): String = DeviceIdProvider.getDeviceId(context)

    fun createRetrofit(
        context: Context,
        okHttpClient: OkHttpClient,
        authInterceptor: RetrofitAuthInterceptor,
    ): Retrofit {
        // newBuilder shares the given client's connection pool and settings, while the interceptor
        // is added only to this copy.
        val httpClient = okHttpClient.newBuilder()
            .addInterceptor(authInterceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.auth_api_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun createSaltoService(retrofit: Retrofit): SaltoService =
        retrofit.create(SaltoService::class.java)

    fun createDeviceService(retrofit: Retrofit): DeviceService =
        retrofit.create(DeviceService::class.java)
}
