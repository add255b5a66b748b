/*
 * Drives the AppAuth login flow. The fragment gets a Custom Tab builder and an authorization
 * intent from here; the returned response is stored and its code exchanged for tokens, whose
 * result is stored too. loggedIn mirrors the repository's auth state, and loading is Compose state
 * read by the screen.
 */
package com.ixretec.ixretec.ui.login

import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

class NewLoginViewModel @Inject constructor(
    private val repository: AuthRepository,
    private val authService: AuthorizationService,
    private val authRequest: AuthorizationRequest
) : ViewModel() {
    /**
     * Compose state, so reading isLoading during composition recomposes the screen when setLoading
     * changes it.
     */
    private val loading = mutableStateOf(false)
    val isLoading get() = loading.value

    /**
     * Started eagerly with false, so it reads false until the repository's first emission arrives.
     */
    val loggedIn = repository.observeAuthState().map {
        it.isAuthorized
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    val customTabsBuilder: CustomTabsIntent.Builder
        get() {
            return authService.createCustomTabsIntentBuilder(authRequest.toUri())
        }

    fun buildAuthIntent(customTabsIntent: CustomTabsIntent): Intent {
        return authService.getAuthorizationRequestIntent(authRequest, customTabsIntent)
    }

    fun onAuthResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        viewModelScope.launch {
            // Saved before any branching, so the repository receives every outcome, including
            // failures.
            repository.saveAuthorizationResponse(response, exception)
            // With neither response nor exception, nothing is known, so loading is left as it is.
            if (response == null) {
                if (exception != null) {
                    setLoading(false)
                }
                return@launch
            }

            // suspendCoroutine turns the callback-based token request into a suspension; the
            // callback resumes it once with both values.
            val (tokenResponse, tokenException) = suspendCoroutine { continuation ->
                // Exchange the authorization code for a token
                authService.performTokenRequest(
                    response.createTokenExchangeRequest(),
                ) { tokenResponse, tokenException ->
                    continuation.resume(Pair(tokenResponse, tokenException))
                }
            }
            // Both values reach the repository unchecked, so a failed exchange is stored the same
            // way as a successful one.
            repository.saveTokenResponse(tokenResponse, tokenException)
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
