// Stand-in for the Salto SDK's client factory (not served): no client without an SDK key.
package sdk

import android.content.Context

object ApiClientFactory {
    @JvmStatic
    fun create(context: Context, apiKey: String, deviceId: String): ApiClient? =
        if (apiKey.isBlank()) null else ApiClient(apiKey, deviceId)
}
