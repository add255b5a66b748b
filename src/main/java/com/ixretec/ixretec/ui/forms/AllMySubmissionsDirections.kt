/*
 * Builds the navigation action from the user's own submissions list to one submission's view. Only
 * createAction can create it, since the data class is private.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AllMySubmissionsDirections {

    private data class ActionAllMySubmissionsFragmentToRequestSubmissionViewFragment(
        val submissionId: String,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_allMySubmissions_to_requestSubmissionView
        /**
         * A fresh Bundle is made on each access, and a null origin is stored too.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("submissionId", submissionId)
                putString("origin", origin)
            }
    }

    companion object MyDirectionsFactory {
        fun createAction(submissionId: String, origin: String?): NavDirections =
            ActionAllMySubmissionsFragmentToRequestSubmissionViewFragment(submissionId, origin)
    }
}
