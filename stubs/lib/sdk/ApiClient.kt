// Stand-in for the Salto SDK's API client (not served). The lock is a BLE device that is not here:
// this client answers as a lock in reach does, opening for a mobile key and refusing without one.
package sdk

import com.myclay.claysdk.api.error.ClayException
import saltosdk.SaltoClient

class ApiClient(
    val apiKey: String,
    val deviceId: String,
) : SaltoClient {
    override fun unlock(mobileKey: String?) {
        if (mobileKey.isNullOrBlank()) throw ClayException("No mobile key on this device")
    }
}
