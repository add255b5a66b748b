// Stand-in for the Salto SDK's device id provider (not served): an id made once per installation
// and kept in the app's shared preferences.
package device

import android.content.Context
import java.util.UUID

object DeviceIdProvider {
    private const val PREFERENCES = "salto_device"
    private const val KEY_DEVICE_ID = "device_id"

    @JvmStatic
    fun getDeviceId(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }
    }
}
