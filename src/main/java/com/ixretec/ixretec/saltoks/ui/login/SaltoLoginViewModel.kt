/*
 * Drives sign-in through AppAuth and then registers this device with the repository. The caller
 * starts authorizationRequestIntent and passes its result to onAuthResponse, which hands the
 * result to the repository, exchanges the code for tokens and stores them. isLoggedIn follows the
 * repository's auth state. registerDevice then either registers a new device or renews the
 * certificate of the device whose deviceUid matches deviceUuid. Either way it fetches a mobile
 * key, saves both and reports progress through state.
 */
package com.ixretec.ixretec.saltoks.ui.login

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.saltoks.api.Device
import com.ixretec.ixretec.saltoks.api.DeviceWithMobileKey
import com.ixretec.ixretec.saltoks.api.MobileKey
import com.myclay.claysdk.api.error.ClayException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import lockaccess.SaltoRepository

class SaltoLoginViewModel(
    private val repository: SaltoRepository,
    private val authService: AuthorizationService,
    private val saltoAuthorizationRequest: AuthorizationRequest,
    private val deviceUuid: String,
) : ViewModel() {
    val isLoggedIn = repository.observeAuthState().map(AuthState::isAuthorized)
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /** Waits for the stored auth state, so it never answers with [isLoggedIn]'s initial false. */
    suspend fun readLoggedIn(): Boolean = repository.observeAuthState().first().isAuthorized

    /**
     * Goes Idle, then Loading while the mobile key is fetched, then Activated with the saved
     * device or Failed.
     */
    val state: MutableStateFlow<RegistrationState> = MutableStateFlow(RegistrationState.Idle)

    private fun resetState() {
        state.value = RegistrationState.Failed
    }

    /**
     * Runs in its own coroutine, so the caller's try does not cover it. Any exception is handled
     * here.
     */
    private fun register() {
        viewModelScope.launch {
            // Clears an earlier Activated or Failed value before a new attempt.
            state.value = RegistrationState.Idle
            try {
                val device = repository.createDevice()
                // Moves state to Loading before the key request.
                val mobileKey = requestMobileKey(deviceId = device.id)
                val devicesWithMobileKey =
                    DeviceWithMobileKey(
                        device = Device(
                            id = device.id,
                            deviceName = device.deviceName,
                            deviceUid = device.deviceUid,
                            mKey = device.mKey,
                        ),
                        mobileKey = mobileKey
                    )
                repository.saveDevice(devicesWithMobileKey)
                // Login state is saved only after the device is saved. An exception before this
                // leaves it unsaved.
                repository.saveLoginState()
                state.value = RegistrationState.Activated(devicesWithMobileKey)
            } catch (e: Exception) {
                resetState()
            }
        }

    }

    private suspend fun updateDeviceCertificate(deviceId: String) {
        try {
            // Only ClayException is caught here; any other exception reaches registerDevice's
            // catch, which also sets Failed.
            val updatedDevices = repository.updateCertificate(deviceId)
            val mobileKey = requestMobileKey(deviceId = updatedDevices.id)
            val devicesWithMobileKey =
                DeviceWithMobileKey(
                    device = Device(
                        id = updatedDevices.id,
                        deviceName = updatedDevices.deviceName,
                        deviceUid = updatedDevices.deviceUid,
                        mKey = updatedDevices.mKey
                    ), mobileKey = mobileKey
                )
            repository.saveDevice(devicesWithMobileKey)
            // Unlike register, Activated is set before the login state is saved, so a
            // ClayException from saveLoginState replaces it with Failed.
            state.value = RegistrationState.Activated(devicesWithMobileKey)
            repository.saveLoginState()
        } catch (e: ClayException) {
            resetState()
        }
    }

    /**
     * Sets Loading before the repository call and returns the key unchanged.
     */
    private suspend fun requestMobileKey(deviceId: String): MobileKey {
        state.value = RegistrationState.Loading
        val mobileKey = repository.getMobileKey(deviceId)
        return mobileKey
    }

    fun registerDevice() {
        viewModelScope.launch {
            try {
                val devices = repository.getDevices()
                // An account with no devices at all gets a fresh registration.
                if (devices.isEmpty()) {
                    register()
                    return@launch
                }
                // Reuse the registration of this installation if one exists
                val device = devices.firstOrNull { it.deviceUid == deviceUuid }
                // Other devices exist but none is this installation, so a new one is registered;
                // register returns at once and handles its own errors.
                if (device == null) {
                    register()
                } else {
                    updateDeviceCertificate(device.id)
                }
            } catch (e: Throwable) {
                e.message
                state.value = RegistrationState.Failed
            }
        }
    }

    /**
     * Builds a new Intent from the same fixed request on each read.
     */
    val authorizationRequestIntent: Intent get() = authService.getAuthorizationRequestIntent(
        saltoAuthorizationRequest
    )

    fun onAuthResponse(
        response: AuthorizationResponse?,
        exception: AuthorizationException?
    ) {
        viewModelScope.launch {
            // The repository sees every result, including errors, before any branch below.
            repository.handleAuthResponse(response, exception)
            // With neither a response nor an exception, the state is left as it was.
            if (response == null) {
                if (exception != null) {
                    state.value = RegistrationState.Failed

                }
                return@launch
            }
            // Turns the performTokenRequest callback into a suspending call; the pair holds the
            // token response and the exception, either of which may be null.
            val (tokenResponse, tokenException) = suspendCoroutine { continuation ->
                authService.performTokenRequest(response.createTokenExchangeRequest()) { r, e ->
                    continuation.resume(r to e)
                }
            }
            // Both values are passed on, so a failed exchange is stored too.
            repository.storeAuthState(tokenResponse,tokenException)
            if (tokenException != null) {
                state.value = RegistrationState.Failed
            }
        }
    }


}
