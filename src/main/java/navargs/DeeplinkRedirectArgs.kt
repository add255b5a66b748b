package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the id deep-link redirect: id is the rest of the linked id after its type prefix.
 */
data class DeeplinkRedirectArgs(val id: String) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeeplinkRedirectArgs {
            bundle.setClassLoader(DeeplinkRedirectArgs::class.java.classLoader)
            val __id: String = if (bundle.containsKey("id")) {
                bundle.getString("id")
                    ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return DeeplinkRedirectArgs(__id)
        }
    }
}
