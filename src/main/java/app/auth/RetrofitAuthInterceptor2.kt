/*
 * OkHttp interceptor that attaches a bearer access token to each request. It reads the current
 * AppAuth state from the repository and patches a state that lacks an authorization response. It
 * then asks AppAuth for fresh tokens, refreshing when needed, and saves the state back when the
 * token changed. A refresh failure becomes an IOException, and other throwables from the chain are
 * wrapped in one.
 */
package app.auth

import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import okhttp3.Interceptor
import okhttp3.Response

class RetrofitAuthInterceptor2(
    private val authorizationRepository: AuthRepository,
    private val authService: AuthorizationService,
    private val authorizationRequest: AuthorizationRequest,
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // intercept is synchronous, so the calling OkHttp thread blocks until the suspend work
        // finishes.
        runBlocking {
            val authState = authorizationRepository.authStateFlow().first()
            val accessToken = authState.accessToken

            // Restores an authorization response built from the configured request. The second
            // update then re-applies the saved token response, which the first update clears.
            if (authState.accessToken != null && authState.lastAuthorizationResponse == null && authState.lastTokenResponse != null) {
                val tokenResponse = authState.lastTokenResponse

                val response = AuthorizationResponse.Builder(authorizationRequest).build()
                authState.update(response, null)
                authState.update(tokenResponse, null)
            }

            val token = suspendCoroutine<String?> { continuation ->
                authState.performActionWithFreshTokens(authService) { token, idToken, ex ->
                    if (ex != null) {
                        // Wrapping the error in IOException makes OkHttp report it as a failure of
                        // this call.
                        continuation.resumeWith(Result.failure(IOException("Token refresh failed", ex)))
                    } else {
                        // The header is added before resuming, so it is in place when
                        // builder.build runs below.
                        builder.addHeader("Authorization", "Bearer $token")
                        continuation.resumeWith(Result.success(token))
                    }
                }
            }

            // The state is written only when the token differs, for example after an expired token
            // is refreshed. An unchanged token skips the write, even if the state was patched
            // above.
            if (token != accessToken) {
                authorizationRepository.saveAuthState(authState)
            }
        }

        try {
            return chain.proceed(builder.build())
        } catch (e: IOException) {
            throw e
        } catch (e: Throwable) {
            // Any other throwable from the chain is rethrown as an IOException.
            throw IOException("Interceptor failure", e)
        }
    }
}
