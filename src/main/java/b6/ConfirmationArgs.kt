package b6

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the sign-up confirmation screen; token is the e-mail link's confirmation token, if
 * the screen was opened from that link.
 */
data class ConfirmationArgs(val token: String? = null) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationArgs {
            bundle.setClassLoader(ConfirmationArgs::class.java.classLoader)
            val __token: String? = if (bundle.containsKey("token")) bundle.getString("token") else null
            return ConfirmationArgs(__token)
        }
    }
}
