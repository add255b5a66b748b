/*
 * Adds a bearer token to each outgoing request. On OkHttp's thread it blocks to read the stored
 * AppAuth state, asks AppAuth for a fresh access token, and writes the state back to the DataStore
 * when the token changed. Without a stored state the request goes out unsigned.
 */
package com.ixretec.ixretec.saltoks.api

import androidx.datastore.core.DataStore
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthorizationService
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Signs lock-service calls with the access token of the Salto sign-in kept in the user
 * preferences, refreshing it first when it has expired and storing the refreshed state.
 */
class RetrofitAuthInterceptor(
    private val userPreferences: DataStore<UserPreferences>,
    private val authService: AuthorizationService,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp thread until the token is known. A refresh failure is
        // thrown from here as an IOException, outside the try below.
        val token = runBlocking {
            val authState = userPreferences.data.first().saltoKSAuthState ?: return@runBlocking null
            val before = authState.accessToken
            val fresh = suspendCancellableCoroutine<String?> { continuation ->
                authState.performActionWithFreshTokens(authService) { accessToken, _, ex ->
                    if (ex != null) {
                        continuation.resumeWithException(IOException("Token refresh failed", ex))
                    } else {
                        continuation.resume(accessToken)
                    }
                }
            }
            // A changed token means a refresh happened inside the same authState object, so that
            // object is what gets stored.
            if (fresh != before) {
                userPreferences.updateData { it.copy(saltoKSAuthState = authState) }
            }
            fresh
        }
        val request = chain.request().newBuilder().apply {
            if (token != null) addHeader("Authorization", "Bearer $token")
        }.build()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            throw e
        } catch (e: Throwable) {
            throw IOException("Interceptor failure", e)
        }
    }
}
