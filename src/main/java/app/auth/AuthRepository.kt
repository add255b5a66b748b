package app.auth

import androidx.datastore.core.DataStore
import app.account.AccountRepository
import com.google.gson.Gson
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Keeps the OAuth state of the signed-in user in the user preferences. A sign-in stored by an
 * older version only as an Android account with a "Full access_refresh" token is taken over as a
 * state holding that refresh token, so the next request refreshes it.
 */
class AuthRepository(
    private val dataStore: DataStore<UserPreferences>,
    private val configuration: AuthorizationServiceConfiguration,
    private val authService: AuthorizationService,
    private val clientId: String,
    private val authRequest: AuthorizationRequest,
    private val accountStore: AccountRepository,
    private val gson: Gson
) {
    fun authStateFlow(): Flow<AuthState> = dataStore.data.map { it.authState ?: accountState() }

    fun observeAuthState(): Flow<AuthState> = authStateFlow()

    /**
     * Stores a copy: the flow hands out the stored object itself, and an updated object that is
     * still the stored one would compare equal and not be written.
     */
    suspend fun saveAuthState(authState: AuthState) {
        val copy = AuthState.jsonDeserialize(authState.jsonSerializeString())
        dataStore.updateData { it.copy(authState = copy) }
    }

    /**
     * With neither a response nor an exception there is nothing to record, and AuthState would
     * refuse the update.
     */
    suspend fun saveAuthorizationResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        if (response == null && exception == null) return
        val authState = authStateFlow().first()
        authState.update(response, exception)
        saveAuthState(authState)
    }

    suspend fun saveTokenResponse(response: TokenResponse?, exception: AuthorizationException?) {
        if (response == null && exception == null) return
        val authState = authStateFlow().first()
        authState.update(response, exception)
        saveAuthState(authState)
    }

    /**
     * Forgets the stored state and removes the Android account, if there is one.
     */
    suspend fun logout() {
        dataStore.updateData { it.copy(authState = null) }
        accountStore.getAccount()?.let { accountStore.removeAccount(it) }
    }

    private fun accountState(): AuthState {
        val account = accountStore.getAccount() ?: return AuthState(configuration)
        val refreshToken = accountStore.peekRefreshToken(account) ?: return AuthState(configuration)
        val tokenRequest = TokenRequest.Builder(configuration, clientId)
            .setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .setRefreshToken(refreshToken)
            .build()
        val authState = AuthState(AuthorizationResponse.Builder(authRequest).build(), null)
        authState.update(TokenResponse.Builder(tokenRequest).setRefreshToken(refreshToken).build(), null)
        return authState
    }
}
