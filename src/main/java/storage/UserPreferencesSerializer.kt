/*
 * Reads and writes user preferences for DataStore as UTF-8 JSON through Gson. readFrom accepts two
 * layouts. In the current layout the JSON maps straight onto UserPreferences. In the old layout
 * the root holds loosely keyed entries, which parsePreferences sorts by their content. writeTo
 * writes the object straight through Gson, so it always produces the current layout. Any read
 * error is logged by size only and rethrown as CorruptionException.
 */
package storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.ixretec.ixretec.saltoks.api.DeviceWithMobileKey
import com.ixretec.ixretec.storage.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.InputStream
import java.io.OutputStream
import net.openid.appauth.AuthState

class UserPreferencesSerializer(private val gson: Gson) : Serializer<UserPreferences> {
    /**
     * A single instance, which DataStore uses when no file exists yet.
     */
    private val defaults = UserPreferences()

    override val defaultValue: UserPreferences
        get() = defaults

    override suspend fun readFrom(input: InputStream): UserPreferences {
        val raw = input.readBytes().decodeToString()

        try {
            val json = gson.fromJson(raw, JsonElement::class.java)
            if (
                json.isJsonObject &&
                // A root key "a" marks the old storage format.
                json.asJsonObject.has("a")
            ) {
                return parsePreferences(json.asJsonObject)
            }

            return gson.fromJson(raw, UserPreferences::class.java)
        } catch (e: Throwable) {
            // Only the length is logged, so stored contents such as tokens never reach the crash
            // log.
            FirebaseCrashlytics.getInstance().log("Userprefs JSON: ${raw.length} characters")
            throw CorruptionException("Unable to read UserPrefs", e)
        }
    }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        val json = gson.toJson(t)

        output.write(
            json.encodeToByteArray(),
        )
    }

    private fun parsePreferences(map: JsonObject): UserPreferences {
        var preferences = UserPreferences()

        // Keys are ignored: each root value is turned back into JSON text and sorted by the
        // strings it contains. The checks run in order and the first match wins, so an entry that
        // has an access token and the authorize address becomes authState even if it also has the
        // second marker. A later entry of the same kind replaces an earlier one, and fields with
        // no matching entry keep their defaults.
        map.entrySet().forEach { (_, v) ->
            v?.let {
                val value = gson.toJson(it)

                if (value.contains("access_token") && value.contains("auth.example/oauth/authorize")) {
                    // A malformed auth entry throws out of this method into readFrom's catch,
                    // which fails the whole read.
                    preferences = preferences.copy(authState = AuthState.jsonDeserialize(value))
                } else if (value.contains("access_token") && value.contains("salto")) {
                    preferences = preferences.copy(saltoKSAuthState = AuthState.jsonDeserialize(value))
                } else if (value.contains("mobileKey")) {
                    try {
                        val device = gson.fromJson(value, DeviceWithMobileKey::class.java)
                        preferences = preferences.copy(saltoKSDigitalKey = device)
                    } catch (e: Throwable) {
                        // Entries that don't parse as a device are skipped
                    }
                }
            }
        }

        return preferences
    }
}
