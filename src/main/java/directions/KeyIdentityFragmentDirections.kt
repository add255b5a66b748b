package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Directions to the key identity screen, opened from a booking notification.
 */
class KeyIdentityFragmentDirections private constructor() {
    companion object {
        fun actionToKeyIdentity(bookingId: String, origin: String?): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.keyIdentityFragment
            override val arguments = bundleOf("bookingId" to bookingId, "origin" to origin)
        }
    }
}
