/*
 * Builds directions to the requests container for one submission.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Directions to the submission a requests notification names.
 */
class RequestsContainerFragmentDirections private constructor() {
    companion object {
        fun actionToRequests(submissionId: String, origin: String?): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.requestsContainerFragment
            // A null origin is stored as a null entry under "origin", so the key is present either
            // way.
            override val arguments = bundleOf("submissionId" to submissionId, "origin" to origin)
        }
    }
}
