package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the redirect destination: the numeric id that follows the type prefix of a
 * short link, e.g. "5" in ".../145".
 */
data class DeeplinkRedirectArgs(
    val id: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("id", id) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeeplinkRedirectArgs {
            bundle.classLoader = DeeplinkRedirectArgs::class.java.classLoader
            val id = requireNotNull(bundle.getString("id")) { "Required argument \"id\" is missing" }
            return DeeplinkRedirectArgs(id)
        }
    }
}
