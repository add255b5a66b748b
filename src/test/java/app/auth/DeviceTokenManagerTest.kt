/*
 * Runs the device token manager against a local backend whose devices list starts empty, then
 * reads back what that list holds. Each token passed to sendTokenOnce is added as one device
 * carrying the token, an app id and the build's manufacturer and model as its name. A
 * registerDeviceToken call whose token fetch fails leaves the list empty and does not stop a later
 * send.
 */
package app.auth

import android.app.Application
import android.os.Build
import com.ixretec.ixretec.api.services.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInRetrofit
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J03: the push token this device receives is registered on the account, so notifications reach it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTokenManagerTest {
    /**
     * The seed maps the devices path to an empty array, so afterwards the array holds exactly the
     * devices that were registered.
     */
    private val backend = BackendStandIn(StringReader("""{"accounts/me/devices": []}"""))
    private val manager = DeviceTokenManager(
        StandInRetrofit.create(backend.start(0)).create(AccountApi::class.java)
    )

    /**
     * Stops the backend after each test, so every test starts a fresh one from the seed.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun eachNewPushTokenIsRegisteredWithTheAppAndDeviceName() = runBlocking {
        manager.sendTokenOnce("fcm-1")
        // A second, different token is added as a second device, after the first, in the order
        // sent.
        manager.sendTokenOnce("fcm-2")

        val devices = backend.get("accounts/me/devices").asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("fcm-1", "fcm-2"), devices.map { it.get("token").asString })
        assertEquals("com.chainelsbv.ixretec.multi", devices[0].get("app_id").asString)
        // The name is the manufacturer and model joined by one space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, devices[0].get("name").asString)
    }

    @Test
    fun aFailedTokenFetchLeavesTheNextRegistrationFree() = runBlocking {
        // No messaging service runs here, so fetching the push token fails.
        manager.registerDeviceToken()
        // This send must still reach the backend although the fetch above failed.
        manager.sendTokenOnce("fcm-1")

        assertEquals(listOf("fcm-1"), backend.get("accounts/me/devices").asJsonArray.map { it.asJsonObject.get("token").asString })
    }
}
