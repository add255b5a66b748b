package com.ixretec.ixretec.ui.common

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Guards a sensitive service (turnover) behind a recent credential check. The time of the last
 * accepted check is kept in the user preferences; within [AUTHENTICATION_VALIDITY_MILLIS] of it the
 * service stays open, after it the user is asked again. Without a signed-in account the check
 * cannot be made at all.
 */
class ServiceAuthenticationViewModel(
    application: Application,
    private val accountRepository: AccountRepository,
    private val userPreferences: DataStore<UserPreferences>,
) : AndroidViewModel(application) {

    enum class AuthenticationState {
        UNAUTHENTICATED,
        AUTHENTICATED,
        INVALID_AUTHENTICATION,
    }

    /** An accepted check of this session, known at once, before the preferences have stored it. */
    private val authorizedAt = MutableStateFlow(0L)

    /**
     * Kept current while the activity lives, also when no screen observes it, so a screen that
     * comes back after the check is never handed the state from before it.
     */
    val state: LiveData<AuthenticationState> =
        combine(accountRepository.accountFlow, userPreferences.data, authorizedAt, ::Triple).transformLatest { (account, preferences, authorized) ->
            val left = AUTHENTICATION_VALIDITY_MILLIS - (System.currentTimeMillis() - maxOf(preferences.serviceAuthTime, authorized))
            when {
                account == null -> emit(AuthenticationState.INVALID_AUTHENTICATION)
                left > 0 -> {
                    emit(AuthenticationState.AUTHENTICATED)
                    // The window runs out without any new emission: the service is locked again then.
                    delay(left)
                    emit(AuthenticationState.UNAUTHENTICATED)
                }
                else -> emit(AuthenticationState.UNAUTHENTICATED)
            }
        }.asLiveData(viewModelScope.coroutineContext, Long.MAX_VALUE)

    /** Checks the employee number and password with the server; a false result is a wrong password. */
    fun verify(employeeNumber: String, password: String): LiveData<Resource<VerifyResult>> =
        accountRepository.verifyCredentials(VerifyCredentials(employeeNumber, password))

    /** Records an accepted check now, which opens the service for the validity window. */
    fun onAuthorized() {
        val now = System.currentTimeMillis()
        authorizedAt.value = now
        viewModelScope.launch {
            userPreferences.updateData { it.copy(serviceAuthTime = now) }
        }
    }

    companion object {
        const val AUTHENTICATION_VALIDITY_MILLIS = 15 * 60 * 1000L
    }
}
