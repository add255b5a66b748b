package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Directions to the requests screen, opened from a requests notification.
 */
class RequestsContainerFragmentDirections private constructor() {
    companion object {
        fun actionToRequests(requestId: String, origin: String?): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.requestsContainerFragment
            override val arguments = bundleOf("requestId" to requestId, "origin" to origin)
        }
    }
}
