package lockaccess

import android.os.Build
import androidx.datastore.core.DataStore
import com.google.gson.Gson
import com.ixretec.ixretec.saltoks.api.Device
import com.ixretec.ixretec.saltoks.api.DeviceService
import com.ixretec.ixretec.saltoks.api.DeviceWithMobileKey
import com.ixretec.ixretec.saltoks.api.MobileKey
import com.ixretec.ixretec.saltoks.api.SaltoService
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import saltosdk.SaltoClient

/**
 * The Salto digital key of this installation. The sign-in at the Salto identity server and the
 * registered device with its mobile key are kept in the user preferences; devices and keys come
 * from the lock service (DeviceService, SaltoService). deviceUuid identifies this installation
 * among the user's devices.
 */
class SaltoRepository(
    private val userPreferences: DataStore<UserPreferences>,
    private val authConfiguration: AuthorizationServiceConfiguration,
    private val deviceService: DeviceService,
    private val saltoService: SaltoService,
    private val deviceUuid: String,
    private val saltoClient: SaltoClient,
    private val gson: Gson,
) {
    /** A fresh, signed-out state until a sign-in is stored. */
    fun observeAuthState(): Flow<AuthState> =
        userPreferences.data.map { it.saltoKSAuthState ?: AuthState(authConfiguration) }

    val authStateFlow: Flow<AuthState> get() = observeAuthState()

    val mobileKeyFlow: Flow<MobileKey?> get() = userPreferences.data.map { it.saltoKSDigitalKey?.mobileKey }

    suspend fun handleAuthResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        updateAuthState { it.update(response, exception) }
    }

    suspend fun storeAuthState(response: TokenResponse?, exception: AuthorizationException?) {
        updateAuthState { it.update(response, exception) }
    }

    suspend fun getDevices(): List<Device> = deviceService.getDevices()

    /** Opens the lock in reach with the stored mobile key, through the Salto SDK. */
    fun unlock(mobileKey: MobileKey?) {
        saltoClient.unlock(mobileKey?.key)
    }

    suspend fun createDevice(): Device =
        deviceService.createDevice(Device(id = "", deviceName = Build.MODEL, deviceUid = deviceUuid, mKey = null))

    suspend fun updateCertificate(deviceId: String): Device =
        deviceService.updateCertificate(deviceId, Device(id = deviceId, deviceName = Build.MODEL, deviceUid = deviceUuid, mKey = null))

    suspend fun getMobileKey(deviceId: String): MobileKey = saltoService.getMobileKey(deviceId)

    suspend fun saveDevice(device: DeviceWithMobileKey) {
        userPreferences.updateData { it.copy(saltoKSDigitalKey = device) }
    }

    /** Keeps the current sign-in as the stored one, so it outlives the sign-in screen. */
    suspend fun saveLoginState() {
        updateAuthState { }
    }

    suspend fun registerUserId() {
        saltoService.registerUser()
    }

    suspend fun clearDigitalKeys() {
        userPreferences.updateData { it.copy(saltoKSDigitalKey = null) }
    }

    /** Removes this installation's devices at the lock service; the stored key is already gone. */
    suspend fun unregisterDevice() {
        deviceService.getDevices().filter { it.deviceUid == deviceUuid }.forEach { deviceService.deleteDevice(it.id) }
    }

    suspend fun markLoggedOut() {
        userPreferences.updateData { it.copy(saltoKSAuthState = null) }
    }

    /**
     * Changes a copy of the stored state: the data store only writes a value that differs from the
     * one it holds, and AuthState compares by identity.
     */
    private suspend fun updateAuthState(change: (AuthState) -> Unit) {
        userPreferences.updateData { preferences ->
            val state = preferences.saltoKSAuthState?.let { AuthState.jsonDeserialize(it.jsonSerializeString()) }
                ?: AuthState(authConfiguration)
            change(state)
            preferences.copy(saltoKSAuthState = state)
        }
    }
}
